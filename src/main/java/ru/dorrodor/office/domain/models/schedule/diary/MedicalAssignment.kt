/*
 * Holds one assignment with a required date-time, an optional cancellation date-time and optional
 * recommendation and note texts.
 */
package ru.dorrodor.office.domain.models.schedule.diary

import java.util.UUID

import org.threeten.bp.LocalDateTime

data class MedicalAssignment(
    val id: UUID,
    val assignmentId: UUID,
    val assignmentName: String?,
    val assignmentDate: LocalDateTime,
    val canceledDate: LocalDateTime?,
    val recommendation: String?,
    val note: String?,
)
