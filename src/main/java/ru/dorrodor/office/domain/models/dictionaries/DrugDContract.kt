/*
 * Holds the drugs dictionary table name as a compile-time string constant.
 */
package ru.dorrodor.office.domain.models.dictionaries

object DrugDContract {
    const val TABLE_NAME = "drugs_dic"
}
