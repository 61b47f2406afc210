package ru.dorrodor.office.domain.models.medicine.drugs

import java.util.UUID

import ru.dorrodor.office.domain.models.medicine.IFourColumnItem
import ru.dorrodor.office.domain.models.medicine.IMedItem
import ru.dorrodor.utils.datetime.printPeriod

data class DrugWithActual(
        val drug: Drug,
        val items: List<ActualDrug>
) : IMedItem {

    override val id: UUID
        get() = drug.id

    override val title: String
        get() = drug.drug ?: "-"

    /**
     * For dosage 2.5, measure "mg" and periodicity "daily" this gives "2.5 mg/daily, " followed by
     * the printed prescription period.
     */
    override val subtitle: String
        get() = ((drug.dosage?.toString() + " " + drug.measure)
                .let { if (it.isNotBlank()) "$it/" else it } + drug.periodicity) + ", " +
                printPeriod(drug.prescriptionDate, drug.cancelledDate)

    override val citizenId: UUID
        get() = drug.citizenId

    override val date: Long
        get() = drug.date

    /**
     * Flattens the intakes of every entry, keeping entry order, into a new list on each read. No
     * entries or no intakes give an empty list.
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
