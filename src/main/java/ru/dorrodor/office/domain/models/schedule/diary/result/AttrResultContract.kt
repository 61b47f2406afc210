/*
 * Holds the table name "attr_result" as a compile-time constant.
 */
package ru.dorrodor.office.domain.models.schedule.diary.result

object AttrResultContract {
    const val TABLE_NAME = "attr_result"
}
