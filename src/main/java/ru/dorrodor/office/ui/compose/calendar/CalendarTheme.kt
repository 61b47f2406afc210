/*
 * Groups the colours and the day shape that calendar composables need into one value. The default
 * getter builds that value from MaterialTheme, so it can only be read inside a composable.
 */
package ru.dorrodor.office.ui.compose.calendar

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

data class CalendarTheme(
    val backgroundColor: Color,
    val headerBackgroundColor: Color,
    val dayBackgroundColor: Color,
    val selectedDayBackgroundColor: Color,
    val dayValueTextColor: Color,
    val dayShape: Shape,
)

/**
 * Colours of the current MaterialTheme, so the calendar follows the light and dark schemes.
 */
val calendarDefaultTheme: CalendarTheme
    /**
     * A new instance is built on each read, because MaterialTheme.colorScheme is a composition
     * local. Day cells are transparent circles, and only the selected day is filled with the
     * primary colour.
     */
    @Composable get() = CalendarTheme(
        backgroundColor = MaterialTheme.colorScheme.surface,
        headerBackgroundColor = MaterialTheme.colorScheme.surface,
        dayBackgroundColor = Color.Transparent,
        selectedDayBackgroundColor = MaterialTheme.colorScheme.primary,
        dayValueTextColor = MaterialTheme.colorScheme.onSurface,
        dayShape = CircleShape,
    )
