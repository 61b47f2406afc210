/*
 * Draws the medical card screen inside a box that knows its own size. Once the view state is
 * initialised it shows a scrolling column: a calendar, then a tab row above a horizontal pager
 * whose pages come from MedicalCardScreenPageContent. Until then a centred progress indicator
 * stands in for the content. The pull-to-refresh indicator is drawn on top in either case, unless
 * the state is in offline mode. Day clicks and title clicks from the calendar are handed back
 * through the load and onExpand callbacks.
 */
package ru.dorrodor.office.ui.medical.card

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TabRow
import androidx.compose.material3.pulltorefresh.PullToRefreshContainer
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import org.threeten.bp.LocalDate
import ru.dorrodor.office.domain.models.medicine.IMedItem
import ru.dorrodor.office.ui.compose.calendar.ExpandableCalendar

@OptIn(ExperimentalMaterial3Api::class)
internal class MedicalCardScreenBoxContent(
    private val s: MedicalCardViewModel.ViewState,
    private val modifier: Modifier,
    private val prState: PullToRefreshState,
    private val load: (Boolean, LocalDate) -> Unit,

    private val onExpand: () -> Unit,

    private val pagerState: PagerState,
    private val tabIndexState: MutableIntState,
    private val fragment: MedicalCardFragment,
    private val showAddDialog: (IMedItem?) -> Unit,
) {
    /**
     * Called with the BoxWithConstraintsScope from the parent, which supplies both the box's
     * maxHeight and the align modifier used by the overlays below.
     */
    @Composable
    operator fun invoke(boxScope: BoxWithConstraintsScope) {
        val modifierTest = modifier
        val maxHeight = boxScope.maxHeight

        val state = rememberScrollState()

        // The content branch and the progress indicator at the end test the same flag, so exactly
        // one of them is drawn at any moment.
        if (s.isInit) {

            Column(
                modifierTest
                    .fillMaxSize()
                    .verticalScroll(state),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {

                // Picking a day calls load with false and the chosen date, so the view state is
                // expected to reload that day and recompose this screen.
                ExpandableCalendar(
                    data = s.calendarData,
                    onDayClick = { load(false, it) },
                    onTitleClick = { onExpand() },
                )

                Spacer(modifierTest.padding(8.dp))

                // verticalScroll gives its children an unbounded height. Fixing this column to the
                // box's maxHeight lets the pager's fillMaxHeight fill one screen-height below the
                // calendar, and the calendar can scroll away above it.
                Column(
                    modifierTest.height(maxHeight),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {

                    TabRow(
                        selectedTabIndex = tabIndexState.intValue,
                        tabs = MedicalCardScreenTabContent(tabIndexState)
                    )

                    // The pager is driven by its own pagerState, while the tab row reads
                    // tabIndexState. Nothing here links the two.
                    HorizontalPager(
                        pagerState,
                        modifierTest
                            .padding(8.dp)
                            .fillMaxHeight(),
                        pageContent = MedicalCardScreenPageContent(
                            modifierTest,
                            fragment,
                            s,
                            showAddDialog
                        )
                    )
                }
            }
        }

        // The indicator is placed after the content so it draws above it. It is shown even while
        // the progress indicator is visible.
        if (!s.isOfflineMode) {
            PullToRefreshContainer(
                modifier = with(boxScope) {
                    Modifier
                        .align(Alignment.TopCenter)
                        .testTag("refresh")
                },
                state = prState,
            )
        }

        // The test tags on this indicator and the refresh container are the handles UI tests use
        // to find them.
        if (s.isInit.not())
            CircularProgressIndicator(
                modifier = with(boxScope) {
                    Modifier
                        .align(Alignment.Center)
                        .testTag("lo")
                },
            )
    }
}
