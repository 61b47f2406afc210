package ru.dorrodor.office.domain.models.medicine.drugs

import org.threeten.bp.OffsetDateTime
import ru.dorrodor.utils.datetime.toLong

/**
 * Items match only if their local date, converted with the current UTC offset, equals date.
 */
fun DrugWithActual.getFilteredOnDay(date: Long): DrugWithActual {
    return DrugWithActual(
        drug,
        items.filter { it.date.toLocalDate().toLong(OffsetDateTime.now().offset) == date }
    )
}

fun List<DrugWithActual>.getFilteredOnDay(date: Long): List<DrugWithActual> {
    return this.filter { it.drug.prescriptionStamp <= date && it.drug.canceledStamp >= date }
        .map { it.getFilteredOnDay(date) }
}
