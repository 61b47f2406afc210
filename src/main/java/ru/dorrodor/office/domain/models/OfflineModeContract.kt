package ru.dorrodor.office.domain.models

object OfflineModeContract {

    const val TABLE_NAME = "offline"

    /**
     * A single fixed value, so every use points at the same row.
     */
    const val ALWAYS_SINGLE_ROW = 0 // those are just for single row use

}
