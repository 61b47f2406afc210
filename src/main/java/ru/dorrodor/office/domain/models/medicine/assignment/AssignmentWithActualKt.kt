/*
 * Narrows assignments to those active on a given day stamp. It then keeps only each assignment's
 * actual rows for that day, sorted by time of day.
 */
@file:JvmName("AssignmentWithActualKt")

package ru.dorrodor.office.domain.models.medicine.assignment

import org.threeten.bp.OffsetDateTime

import ru.dorrodor.utils.datetime.toLong

/**
 * Both ends of the range are inclusive: with stamps 100 and 200, days 100 and 200 pass, but 201
 * does not.
 */
fun List<AssignmentWithActual>.getFilteredOnDay(date: Long): List<AssignmentWithActual> {
    return asSequence()
            .filter { it.assignment.prescriptionStamp <= date && it.assignment.canceledStamp >= date }
            .map { it.getFilteredOnDay(date) }
            .toList()
}

fun AssignmentWithActual.getFilteredOnDay(date: Long): AssignmentWithActual {
    val filtered = actual
            .filter {
                // Converts with the current system offset, not the offset in force on that date.
                val actualStamp = it.date.toLocalDate().toLong(OffsetDateTime.now().offset)
                actualStamp == date
            }
            .sortedWith(java.util.Comparator { x, y ->
                compareValues(x.time.toNanoOfDay(), y.time.toNanoOfDay())
            })

    return this.copy(actual = filtered)
}
