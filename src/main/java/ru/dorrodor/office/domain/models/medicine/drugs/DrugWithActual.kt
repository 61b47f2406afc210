/*
 * Pairs a prescribed drug with its actual records and presents them as a med item with a title, a
 * subtitle of dose, schedule and period, and a flat list of intakes. The two getFilteredOnDay
 * extensions narrow this to one day. The list version first keeps the drugs whose stamps bracket
 * the day. It then trims each kept drug to the actual records dated that day.
 */
package ru.dorrodor.office.domain.models.medicine.drugs

import java.util.UUID
import org.threeten.bp.OffsetDateTime

import ru.dorrodor.office.domain.models.medicine.IFourColumnItem
import ru.dorrodor.office.domain.models.medicine.IMedItem
import ru.dorrodor.utils.datetime.printPeriod
import ru.dorrodor.utils.datetime.toLong

data class DrugWithActual(
        val drug: Drug,
        val items: List<ActualDrug>
) : IMedItem {

    override val id: UUID
        get() = drug.id

    /**
     * A null drug name shows as "-".
     */
    override val title: String
        get() = drug.drug ?: "-"

    /**
     * For dosage 2.5, measure "mg" and periodicity "daily" this gives "2.5 mg/daily, " followed by
     * the printed prescription period. A missing value is left out.
     */
    override val subtitle: String
        get() = ((drug.dosage?.toString().orEmpty() + " " + drug.measure.orEmpty()).trim()
                .let { if (it.isNotBlank()) "$it/" else it } + drug.periodicity.orEmpty()) + ", " +
                printPeriod(drug.prescriptionDate, drug.cancelledDate)

    override val citizenId: UUID
        get() = drug.citizenId

    override val date: Long
        get() = drug.date

    /**
     * Gathers the intakes of every actual record, in record order, into a new list on each read.
     */
    override val actual: List<IFourColumnItem>
        get() {
            val sublist = mutableListOf<IFourColumnItem>()
            items.forEach { actualItem ->
                actualItem.intakes.forEach { intake ->
                    sublist.add(intake)
                }
            }
            return sublist
        }
}

/**
 * Keeps the actual records whose date, converted by toLong at the offset in force now, equals the
 * given value. The drug is kept even when no record matches.
 */
fun DrugWithActual.getFilteredOnDay(date: Long): DrugWithActual {
    return DrugWithActual(
        drug,
        items.filter { it.date.toLocalDate().toLong(OffsetDateTime.now().offset) == date }
    )
}

/**
 * Both ends are inclusive. For example, stamps 100 and 200 keep dates 100 and 200 but drop 201.
 */
fun List<DrugWithActual>.getFilteredOnDay(date: Long): List<DrugWithActual> {
    return this.filter { it.drug.prescriptionStamp <= date && it.drug.canceledStamp >= date }
        .map { it.getFilteredOnDay(date) }
}
