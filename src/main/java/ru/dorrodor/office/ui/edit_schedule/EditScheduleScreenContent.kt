/*
 * Shows the schedule-edit screen as a scaffold with a top bar, and a body that is either a centred
 * spinner or a scrolling list of form sections, depending on the loading flag in the view state.
 * The list sections come from the view state's visibility flags, and every edit callback is passed
 * unchanged down to the section that uses it.
 */
package ru.dorrodor.office.ui.edit_schedule

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime
import ru.dorrodor.office.domain.models.Contract
import ru.dorrodor.office.domain.models.WorkAction

/**
 * Only renders: all edits go out through the callbacks, and what is shown comes back in through a
 * new state.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun EditScheduleScreenContent(
    modifier: Modifier,
    scrollBehavior: TopAppBarScrollBehavior,
    state: EditScheduleViewModel.ViewState,
    onBack: () -> Unit,
    setWorkAction: (WorkAction) -> Unit,
    search: (Any) -> Unit,
    setDate: (LocalDate) -> Unit,
    selectableDates: ScheduleSelectableDates,
    setBegin: (LocalTime) -> Unit,
    setEnd: (LocalTime) -> Unit,
    removeService: (Contract) -> Unit,
    onSave: () -> Unit,
) {
    // animateContentSize lets the scaffold resize smoothly when sections appear or vanish.
    Scaffold(
        modifier = modifier
            .fillMaxSize()
            .animateContentSize(),
        topBar = { scheduleTopBar(scrollBehavior, state, onBack) }
    ) { pv ->

        Box(
            modifier = modifier
                .fillMaxSize()
                .padding(pv),
        ) {
            // This and the later isGlobalLoad check are opposites, so the spinner replaces the
            // list and the two are never shown together.
            if (state.isGlobalLoad.not()) {
                // nestedScroll hands list scrolling to the top bar's scroll behaviour, so the bar
                // reacts as the list moves.
                LazyColumn(
                    modifier = modifier
                        .nestedScroll(scrollBehavior.nestedScrollConnection)
                        .testTag("l")
                        .padding(16.dp)
                ) {
                    lazyContent(
                        state = state,
                        setWorkAction = setWorkAction,
                        modifier = modifier,
                        search = search,
                        setDate = setDate,
                        selectableDates = selectableDates,
                        setBegin = setBegin,
                        setEnd = setEnd,
                        removeService = removeService,
                        onBack = onBack,
                        onSave = onSave,
                    )
                }
            }

            if (state.isGlobalLoad)
                CircularProgressIndicator(
                    Modifier
                        .align(Alignment.Center)
                        .testTag("lo")
                )
        }
    }
}

/**
 * Sets a fixed order: header, optional citizen section, date, time, optional services block, then
 * the save bar.
 */
private fun LazyListScope.lazyContent(
    state: EditScheduleViewModel.ViewState,
    setWorkAction: (WorkAction) -> Unit,
    modifier: Modifier,
    search: (Any) -> Unit,
    setDate: (LocalDate) -> Unit,
    selectableDates: ScheduleSelectableDates,
    setBegin: (LocalTime) -> Unit,
    setEnd: (LocalTime) -> Unit,
    removeService: (Contract) -> Unit,
    onBack: () -> Unit,
    onSave: () -> Unit,
) {
    item { headerSection(state, setWorkAction, modifier) }

    if (state.isCitizenVisible)
        item { citizenSection(search, modifier, state) }

    item { dateSection(modifier, state, setDate, selectableDates) }
    item { timeSection(state, setBegin, setEnd, modifier) }

    if (state.isServicesVisible) {
        item { servicesHeader(modifier) }

        // Taking the list once means the item count and each index lookup use the same list, so
        // with three contracts the indices run 0 to 2.
        val sContracts = state.sContracts
        items(
            sContracts.size
        ) {
            val contract = sContracts[it]
            ContractRowItem(this, it, sContracts, modifier, state, removeService)
        }

        // The search button follows the last contract row and is shown only while services are
        // visible.
        item { SearchButtonItem(this, search, state) }
    }

    // The save bar is added whatever the flags are, so it always comes last.
    item { SaveBarItem(onBack, state, onSave) }
}
