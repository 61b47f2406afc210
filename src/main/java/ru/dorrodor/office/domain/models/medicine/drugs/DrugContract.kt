/*
 * Names the table and its id column used to store drugs.
 */
package ru.dorrodor.office.domain.models.medicine.drugs

object DrugContract {
    const val TABLE_NAME = "drug"
    const val ID = "id"
}
