/*
 * Builds one tab for each entry in the view state's fragments list, in list order, so a tab's
 * position equals the pager page it opens. A tab shows as selected when its index equals
 * selectedTabIndex. Tapping a tab launches a coroutine in the given scope that animates the pager
 * to that page. Each section type maps to its own label and icon, and the label is also used as
 * the icon's content description.
 */
package ru.dorrodor.office.ui.offline_mode

import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.Icon
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.dorrodor.office.R
import ru.dorrodor.office.ui.offline_mode.OfflineInputType.Act
import ru.dorrodor.office.ui.offline_mode.OfflineInputType.Medical
import ru.dorrodor.office.ui.offline_mode.OfflineInputType.Schedule

@Composable
fun OfflineTabs(
    state: OfflineViewModel.ViewState,
    selectedTabIndex: State<Int>,
    scope: CoroutineScope,
    pagerState: PagerState
) {
    state.fragments.forEachIndexed { index, value ->
        val isCurrent = index == selectedTabIndex.value
        // Keyed on scope, pagerState and index, so each tab keeps a stable click lambda.
        // animateScrollToPage suspends, which is why it runs inside launch rather than being
        // called directly.
        val onTabClick: () -> Unit = remember(scope, pagerState, index) {
            { scope.launch { pagerState.animateScrollToPage(index) } }
        }

        // Only the unselected content color is overridden; selected tabs keep the Tab default
        // color.
        Tab(
            isCurrent,
            onTabClick,
            text = {
                Text(
                    text = stringResource(
                        id = when (value) {
                            is Schedule -> R.string.schedule
                            is Act -> R.string.act
                            is Medical -> R.string.medicine_cards
                        }
                    )
                )
            },
            icon = {
                Icon(
                    painterResource(
                        id = when (value) {
                            is Schedule -> R.drawable.ic_baseline_calendar_today_24
                            is Act -> R.drawable.ic_baseline_person_search_24
                            is Medical -> R.drawable.baseline_medical_services_24
                        }
                    ),
                    contentDescription = stringResource(
                        id = when (value) {
                            is Schedule -> R.string.schedule
                            is Act -> R.string.act
                            is Medical -> R.string.medicine_cards
                        }
                    )
                )
            },
            unselectedContentColor = Color.DarkGray
        )
    }
}
