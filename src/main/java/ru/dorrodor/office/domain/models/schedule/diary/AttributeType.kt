/*
 * Describes one attribute with its kind, optional names and required flag.
 */
package ru.dorrodor.office.domain.models.schedule.diary

import java.util.UUID

data class AttributeType(
    val id: UUID,
    val name: String?,
    val typeId: AssignmentAttributeType,
    val typeName: String?,
    val isRequired: Boolean,
)
