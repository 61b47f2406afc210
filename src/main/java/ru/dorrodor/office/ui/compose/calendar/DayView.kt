/*
 * Draws one calendar day as its day number inside a square, clickable box whose fill and ring
 * depend on an OutlineType. DayView holds the current outline in remembered state, and the private
 * dayBackground extension turns that outline and the theme into a background and border modifier.
 * Clicking a day that was not passed as Inactive moves the state on through setBorder and reports
 * the date, so the box recomposes with the new look.
 */
package ru.dorrodor.office.ui.compose.calendar

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import org.threeten.bp.LocalDate
import ru.dorrodor.office.ui.view.calendar.OutlineType
import ru.dorrodor.office.ui.view.calendar.setBorder

/**
 * Представление для дня.
 */
@Composable
fun DayView(
  modifier: Modifier = Modifier,
  date: LocalDate = LocalDate.now(),
  theme: CalendarTheme = calendarDefaultTheme,
  type: OutlineType = OutlineType.Empty,
  onDateClick: (LocalDate) -> Unit = {},
) {
  // Keyed on type, so a different type from the caller replaces the outline set by earlier clicks.
  val state = remember(type) { mutableStateOf(type) }

  // Reading state.value inside derivedStateOf rebuilds the modifier when a click changes the
  // outline.
  val dayModifierState = remember(type) {
    derivedStateOf {
      modifier.dayBackground(theme, state.value)
    }
  }

  Column(
    modifier = Modifier
      .heightIn(max = 35.dp)
      .widthIn(max = 35.dp)
      .testTag("day_view_column"),
    verticalArrangement = Arrangement.Center,
    horizontalAlignment = Alignment.CenterHorizontally,
  ) {
    // The box is clipped to dayShape before clickable, which keeps the click ripple inside the
    // shape, and aspectRatio(1f) keeps it square within the 35 dp column.
    Box(
      modifier = dayModifierState.value
        .clip(theme.dayShape)
        .clickable {
          // The check reads the type parameter, not the local state, so a day passed as Inactive
          // ignores every click.
          if (type !is OutlineType.Inactive) {
            state.value = state.value.setBorder()
            onDateClick(date)
          }
        }
        .aspectRatio(1f),
      contentAlignment = Alignment.Center,
    ) {
      // A null fontWeight leaves the text style's default weight, so only Inactive days render
      // ExtraLight.
      Text(
        text = date.dayOfMonth.toString(),
        modifier = modifier.testTag(date.dayOfMonth.toString()),
        color = theme.dayValueTextColor,
        fontWeight = when (type) {
          is OutlineType.Inactive -> FontWeight.ExtraLight
          else -> null
        },
        textAlign = TextAlign.Center,
      )
    }
  }
}

/**
 * The Border variants add a 1 dp opaque ring that is always circular, whatever shape dayShape is.
 */
private fun Modifier.dayBackground(
  theme: CalendarTheme,
  type: OutlineType,
): Modifier = when (type) {
  is OutlineType.Empty, is OutlineType.Inactive ->
    background(color = theme.dayBackgroundColor, shape = theme.dayShape)

  is OutlineType.Border ->
    background(color = theme.dayBackgroundColor, shape = theme.dayShape)
      .border(
        width = 1.dp,
        color = theme.selectedDayBackgroundColor.copy(alpha = 1f),
        shape = CircleShape,
      )

  is OutlineType.Filled -> {
    // The day's own color is forced to 30% opacity, whatever alpha type.color carries.
    background(color = Color(type.color).copy(alpha = 0.3f), shape = theme.dayShape)
  }

  is OutlineType.FilledBorder -> {
    background(color = Color(type.color).copy(alpha = 0.3f), shape = theme.dayShape)
      .border(
        width = 1.dp,
        color = theme.selectedDayBackgroundColor.copy(alpha = 1f),
        shape = CircleShape,
      )
  }
}
