/*
 * Keeps the services_standard table name as a compile-time constant, so the ServiceStandard entity
 * annotation can refer to it.
 */
package ru.dorrodor.office.domain.models

object ServiceStandardContract {
    const val TABLE_NAME = "services_standard"
}
