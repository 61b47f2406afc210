/*
 * Holds the recorded result of one assignment within a plan; time, date and note are optional and
 * default to null.
 */
package ru.dorrodor.office.domain.models.schedule.diary.result

import java.util.UUID

import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime

data class AssignmentResult(
        val assignmentId: UUID,
        val time: LocalTime? = null,
        val date: LocalDate? = null,
        val planId: UUID,
        val note: String? = null
)
