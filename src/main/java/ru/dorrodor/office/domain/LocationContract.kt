package ru.dorrodor.office.domain

/**
 * Объект, описывающий таблицу геоданных
 */
object LocationContract {

    /** Имя таблицы */
    const val TABLE_NAME = "locations"
}
