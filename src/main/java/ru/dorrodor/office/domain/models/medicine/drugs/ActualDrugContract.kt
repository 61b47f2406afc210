/*
 * Names the table and columns used to store actual drug records.
 */
package ru.dorrodor.office.domain.models.medicine.drugs

object ActualDrugContract {
    const val TABLE_NAME = "actual_drug"
    const val ID = "id"
    const val MED_CARD_DRUG_ID = "med_card_drug_id"
}
