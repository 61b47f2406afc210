/*
 * Holds one attribute value of an assignment within a plan, tagged with its attribute type; the
 * value may be null.
 */
package ru.dorrodor.office.domain.models.schedule.diary.result

import java.util.UUID

import ru.dorrodor.office.domain.models.schedule.diary.AssignmentAttributeType

data class AttributeResult(
        val id: UUID,
        val planId: UUID,
        val assignmentId: UUID,
        val typeId: AssignmentAttributeType,
        val value: String?
)
