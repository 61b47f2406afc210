package ru.dorrodor.office.domain.models.act_common

import java.util.UUID

import org.threeten.bp.LocalDateTime

/**
 * Essential copies keep every member here except isSync; date and number may be null, committee
 * and result may not.
 */
interface IAct {
    /**
     * Идентификатор
     */
    val id: UUID

    /**
     * Идентификатор пользователя
     */
    val personId: UUID

    /**
     * Дата
     */
    val date: LocalDateTime?

    /**
     * Признак синхронизированности
     */
    val isSync: Boolean

    /**
     * Номер документа
     */
    val number: String?

    /**
     * Комиссия
     */
    val committee: String

    /**
     * Итоги
     */
    val result: String

    /**
     * Формы обслуживания
     */
    val serviceForms: List<Int>

    /**
     * Категории
     */
    val categories: Map<UUID, Boolean>
}
