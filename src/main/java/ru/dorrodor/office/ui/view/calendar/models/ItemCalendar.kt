/*
 * Serializable pager page: its position, first date, optional selected day and per-date outlines.
 */
package ru.dorrodor.office.ui.view.calendar.models

import java.io.Serializable

import org.threeten.bp.LocalDate

import ru.dorrodor.office.ui.view.calendar.OutlineType

data class ItemCalendar(
    val position: Int,
    val startDate: LocalDate,
    val selectedDay: LocalDate?,
    val marked: Map<LocalDate, OutlineType>
): Serializable
