package ru.dorrodor.office.domain.models

/**
 * Объект, описывающий таблицу доступных услуг
 */
object AvailableServicesContract {

    /** Имя таблицы */
    const val TABLE_NAME = "available_services"
}
