/*
 * Bundles schedules, plans, medical assignments, attribute types and two cross-reference lists
 * into one value with no logic of its own.
 */
package ru.dorrodor.office.domain.models.schedule

import ru.dorrodor.office.domain.models.schedule.diary.AssignmentAttributeCrossRef
import ru.dorrodor.office.domain.models.schedule.diary.AttributeType
import ru.dorrodor.office.domain.models.schedule.diary.MedicalAssignment
import ru.dorrodor.office.domain.models.schedule.diary.PlanAssignmentCrossRef
import ru.dorrodor.office.domain.models.schedule.plan.Plan

/**
 * As a data class, equality and copy compare and carry all six lists together.
 */
data class DataSchedule(
    val schedules: List<Schedule>,
    val plans: List<Plan>,
    val medicalAssignments: List<MedicalAssignment>,
    val attributeTypes: List<AttributeType>,
    val crossPlanAssign: List<PlanAssignmentCrossRef>,
    val crossAssignAttr: List<AssignmentAttributeCrossRef>,
)
