/*
 * Table and column names used to store contracts in the "contracts" table.
 */
package ru.dorrodor.office.domain.models

object ContractContract {

    const val TABLE_NAME = "contracts"

    const val ID = "id"
    const val SERVICE_ID = "service_id"
    const val CITIZEN_ID = "citizen_id"

}
