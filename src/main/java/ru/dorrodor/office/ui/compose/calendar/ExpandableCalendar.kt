/*
 * Draws a calendar strip that pages horizontally, one week or one month per page, with a header
 * for stepping between pages and switching mode. ExpandableCalendar wraps CalendarPager.
 * CalendarPager builds page items from CalendarData, picks the starting page from the selected
 * day, and keeps a shared position and title in step with the pager. Header arrows change position
 * and animate the pager. Swipes update position through a collected currentPage flow. Weekday
 * labels come from the default locale's short names, reordered so Monday comes first.
 */
package ru.dorrodor.office.ui.compose.calendar

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.ArrowForward
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import java.text.DateFormatSymbols
import java.util.Locale
import kotlinx.coroutines.launch
import org.threeten.bp.LocalDate
import ru.dorrodor.office.R
import ru.dorrodor.office.data.utils.toLLLLyyyy
import ru.dorrodor.office.ui.view.calendar.CalendarType
import ru.dorrodor.office.ui.view.calendar.CalendarType.Month
import ru.dorrodor.office.ui.view.calendar.CalendarType.Week
import ru.dorrodor.office.ui.view.calendar.models.CalendarContract.DAYS_IN_WEEK
import ru.dorrodor.office.ui.view.calendar.models.CalendarData
import ru.dorrodor.office.ui.view.calendar.models.calculatePositionMonth
import ru.dorrodor.office.ui.view.calendar.models.calculatePositionWeek
import ru.dorrodor.office.ui.view.calendar.models.daysOnPeriod
import ru.dorrodor.office.ui.view.calendar.models.toMonthItems
import ru.dorrodor.office.ui.view.calendar.models.toWeekItems

@Composable
fun ExpandableCalendar(
    data: CalendarData = CalendarData.DEFAULT.copy(mode = Week),
    theme: CalendarTheme = calendarDefaultTheme,
    onDayClick: (LocalDate) -> Unit = {},
    onTitleClick: () -> Unit = {},
) {
    // animateContentSize smooths the height change when a one-row week page is swapped for a
    // taller month page.
    Box(
        modifier = Modifier
            .animateContentSize()
            .fillMaxWidth()
            .background(theme.backgroundColor)
    ) {
        // Both branches pass the same arguments; the week and month differences are handled inside
        // CalendarPager by reading data.mode.
        when (data.mode) {
            Week -> CalendarPager(data = data, theme = theme, onDayClick = onDayClick, onTitleClick = onTitleClick)
            Month -> CalendarPager(data = data, theme = theme, onDayClick = onDayClick, onTitleClick = onTitleClick)
        }
    }
}

@OptIn(ExperimentalFoundationApi::class, ExperimentalLayoutApi::class)
@Composable
fun CalendarPager(
    data: CalendarData = CalendarData.DEFAULT.copy(
        start = LocalDate.now().minusWeeks(1),
        end = LocalDate.now().plusWeeks(1),
        mode = Week
    ),
    theme: CalendarTheme = calendarDefaultTheme,
    onDayClick: (LocalDate) -> Unit = {},
    onTitleClick: () -> Unit = {},
) {
    // Computed once while this composable stays composed, so a locale change during that time does
    // not refresh the labels.
    val names by remember { mutableStateOf(getDayNames()) }
    // Starts from the selected day; once the effect below runs, it follows the start date of the
    // current page instead.
    var title by remember { mutableStateOf(data.selectedDay.toLLLLyyyy()) }
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    // Integer division of the screen width into equal cells; with seven columns, a 411 dp screen
    // gives 58 dp cells and leaves the 5 dp remainder unused.
    val itemWidth = screenWidthDp / DAYS_IN_WEEK
    // Keyed on data.hashCode(), so the page list is rebuilt only when the hash changes; new data
    // with an equal hash keeps the old list.
    val items = remember(data.hashCode()) {
        mutableStateOf(
            when (data.mode) {
                Month -> data.toMonthItems()
                Week -> data.toWeekItems()
            }
        )
    }
    // Recomputed under the same key as items and reads items.value.size, so it must stay declared
    // after items.
    var position by remember(data.hashCode()) {
        mutableIntStateOf(
            when (data.mode) {
                Month -> data.calculatePositionMonth(items.value.size, data.selectedDay)
                Week -> data.calculatePositionWeek(items.value.size, data.selectedDay)
            }
        )
    }
    // initialPage applies only when the pager state is first created, so later data changes depend
    // on the scrollToPage call in the effect; pageCount reads the items state on each call.
    val pagerState = rememberPagerState(initialPage = position, pageCount = { items.value.size })
    val coroutineScope = rememberCoroutineScope()
    // Restarting on a new data hash cancels the old collection and re-syncs the pager with the
    // freshly computed position.
    LaunchedEffect(pagerState, data.hashCode()) {
        // Moves the pager to the position computed for the current data before following swipes.
        pagerState.scrollToPage(position)
        // snapshotFlow emits the current page as soon as collection starts and then on each page
        // change; getOrNull turns a page outside the list into an empty title.
        snapshotFlow { pagerState.currentPage }.collect { page ->
            position = page
            title = items.value.getOrNull(page)?.startDate?.toLLLLyyyy() ?: ""
        }
    }
    Column(
        Modifier
            .animateContentSize()
            .fillMaxWidth()
            .background(theme.backgroundColor),

        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Row(
            modifier = Modifier
                .padding(bottom = 10.dp)
                .fillMaxWidth()
                .background(theme.headerBackgroundColor),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            CalendarHeader(
                title = title,
                type = data.mode,
                onBackClick = {
                    coroutineScope.launch {
                        // keep the position within the pager's pages
                        if (position > 0) {
                            // position is lowered before the scroll starts, and the collector sets
                            // the same value again once currentPage changes, so the two stay
                            // consistent.
                            position -= 1
                            pagerState.animateScrollToPage(position)
                        }
                    }
                },
                onForwardClick = {
                    coroutineScope.launch {
                        // The upper bound mirrors the check above; the last valid page is
                        // items.value.size - 1, so tapping forward on the last page does nothing.
                        if (position < items.value.size - 1) {
                            position += 1
                            pagerState.animateScrollToPage(position)
                        }
                    }
                },
                onTitleClick = onTitleClick
            )
        }
        // Each page draws its own weekday header, which keeps the labels aligned with that page's
        // day cells while swiping.
        HorizontalPager(
            state = pagerState,
            verticalAlignment = Alignment.Top,
        ) { page ->
            FlowRow(
                horizontalArrangement = Arrangement.Start,
                verticalArrangement = Arrangement.spacedBy(4.dp),
                maxItemsInEachRow = DAYS_IN_WEEK
            ) {
                // FlowRow wraps after DAYS_IN_WEEK children, so the names fill the first row
                // exactly and the day cells start on the next row.
                names.forEach { dayName ->
                    Box(
                        modifier = Modifier
                            .width(itemWidth.dp)
                            .padding(5.dp), contentAlignment = Alignment.Center
                    ) {
                        Text(text = dayName)
                    }
                }
                if (data.mode is Month) {
                    // DayOfWeek ordinal is 0 for Monday, which matches the Monday-first labels; a
                    // month starting on Wednesday gets two blank cells, so day 1 lands in the
                    // third column.
                    repeat(items.value[page].startDate.dayOfWeek.ordinal) {
                        Spacer(modifier = Modifier
                            .width(itemWidth.dp)
                            .padding(5.dp))
                    }
                }
                // Each pair is destructured into the day value passed as date and the flag passed
                // as DayView's type; clicks pass DayView's date straight to onDayClick.
                items.value[page].daysOnPeriod(data.mode)
                    .forEach { (dayOfMonth, isEnable) ->
                        Box(
                            modifier = Modifier.width(itemWidth.dp),
                            contentAlignment = Alignment.Center,
                        ) {
                            DayView(
                                date = dayOfMonth,
                                theme = theme,
                                type = isEnable,
                                onDateClick = { onDayClick(it) }
                            )
                        }
                    }
            }
        }
    }
}

@Composable
fun CalendarHeader(
    title: String = "title",
    type: CalendarType = Week,
    onBackClick: () -> Unit = {},
    onForwardClick: () -> Unit = {},
    onTitleClick: () -> Unit = {},
) {
    // The shared down-arrow drawable is turned 180 degrees in month mode so it points up, and the
    // turn is animated when the mode changes.
    val angle by animateFloatAsState(
        when (type) {
            Month -> 180f
            Week -> 0f
        }, label = ""
    )
    Row(verticalAlignment = Alignment.CenterVertically) {
        IconButton(onClick = onBackClick) {
            Icon(
                imageVector = Icons.Default.ArrowBack,
                contentDescription = null
            )
        }
        // This spacer and the one after the arrow button share the free width equally, which
        // centres the title between the back and forward buttons.
        Spacer(modifier = Modifier.weight(1f))
        Text(
            text = title,
            fontWeight = FontWeight.Bold,
            modifier = Modifier
                .clickable(onClick = onTitleClick)
                .testTag(title),
        )
        // The rotated arrow calls the same callback as the title, so both act as the mode toggle.
        IconButton(onClick = onTitleClick, modifier = Modifier.rotate(angle)) {
            Icon(
                painter = painterResource(R.drawable.baseline_keyboard_arrow_down_24),
                contentDescription = when (type) {
                    Month -> "up"
                    Week -> "down"
                }
            )
        }
        Spacer(modifier = Modifier.weight(1f))
        IconButton(onClick = onForwardClick) {
            Icon(
                imageVector = Icons.Default.ArrowForward,
                contentDescription = null
            )
        }
    }
}

/**
 * shortWeekdays is indexed by Calendar day constants, with Sunday at 1 and Saturday at 7. The
 * formula ((i + 1) % size) + 1 maps slot 0 to index 2 (Monday) and slot 5 to index 7 (Saturday).
 * Slot 6 wraps to index 1 (Sunday), giving a Monday-to-Sunday order.
 */
private fun getDayNames(): Array<String> {
    return Array(DAYS_IN_WEEK) { "" }.apply {
        val shortWeekdays = DateFormatSymbols.getInstance(Locale.getDefault()).shortWeekdays
        for (i in indices) {
            //set dayName from next day
            this[i] = shortWeekdays[((i + 1) % this.size) + 1]
        }
    }
}
