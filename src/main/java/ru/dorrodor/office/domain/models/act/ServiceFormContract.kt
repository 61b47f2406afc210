/*
 * Holds the table name string used for service form records.
 */
package ru.dorrodor.office.domain.models.act

object ServiceFormContract {
    const val TABLE_NAME = "service_form"
}
