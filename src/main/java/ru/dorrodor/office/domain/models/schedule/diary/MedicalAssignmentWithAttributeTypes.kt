/*
 * Pairs an assignment with its attribute types, a list that may be null.
 */
package ru.dorrodor.office.domain.models.schedule.diary

data class MedicalAssignmentWithAttributeTypes(
    val assignment: MedicalAssignment,
    val attributeTypes: List<AttributeType>?
)
