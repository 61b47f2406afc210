/*
 * Builds the sections of the schedule form as list-item composables. Each one reads the view
 * model's ViewState and reports edits through callbacks; none of them stores form data itself.
 * Every input is disabled while state.isUploading is set, and the date and time inputs are also
 * gated by isDateTimeEnabled. The work action, citizen and date fields carry test tags for UI
 * tests.
 */
package ru.dorrodor.office.ui.edit_schedule

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime
import ru.dorrodor.office.R
import ru.dorrodor.office.domain.models.WorkAction
import ru.dorrodor.office.ui.compose.OutlineDropDown
import ru.dorrodor.office.ui.compose.pickers.DatePickerField
import ru.dorrodor.office.ui.compose.pickers.TimeRange

/**
 * The top bar shows the string resource held in state.title. The back arrow only calls onBack, so
 * the caller decides how to leave the screen.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun scheduleTopBar(
    scrollBehavior: TopAppBarScrollBehavior,
    state: EditScheduleViewModel.ViewState,
    onBack: () -> Unit
) {
    // The scroll behavior passed in decides how the bar reacts to scrolling content.
    TopAppBar(
        title = { Text(stringResource(state.title)) },
        navigationIcon = {
            IconButton(onClick = { onBack() }) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_baseline_arrow_back_24),
                    contentDescription = stringResource(R.string.back)
                )
            }
        },
        scrollBehavior = scrollBehavior
    )
}

/**
 * The work action; a visit (id 3) also asks for a citizen and services.
 */
@Composable
internal fun LazyItemScope.headerSection(
    state: EditScheduleViewModel.ViewState,
    setWorkAction: (WorkAction) -> Unit,
    modifier: Modifier
) {
    // state.workActions must hold only WorkAction items, because the picked item is cast back to
    // that type. The dropdown is locked during upload.
    OutlineDropDown(
        modifier = modifier
            .fillMaxWidth()
            .testTag("workAction"),
        list = state.workActions,
        selected = state.workAction,
        label = { Text("Вид деятельности") },
        setItem = { setWorkAction(it as WorkAction) },
        enabled = state.isUploading.not()
    )
}

/**
 * A read-only field: a tap opens the citizen search.
 */
@Composable
internal fun LazyItemScope.citizenSection(
    search: (Any) -> Unit,
    modifier: Modifier,
    state: EditScheduleViewModel.ViewState
) {
    // Lets the long-running collector below call the newest search callback without restarting.
    val onSearch by rememberUpdatedState(search)
    // A tap on the read-only text field is observed through its interaction source, since the
    // field handles the pointer itself.
    val interactionSource = remember { MutableInteractionSource() }
    // Keyed on the remembered source, so collection starts once and lasts as long as the section
    // is composed.
    LaunchedEffect(interactionSource) {
        interactionSource.interactions.collect {
            // Only a Release counts, so a press cancelled by scrolling opens nothing, and each
            // completed tap asks for the citizen search once.
            if (it is PressInteraction.Release) onSearch(EditScheduleViewModel.ViewState.CITIZENS)
        }
    }
    // Typing changes nothing; the text comes only from state.dCitizen. A spinner replaces the
    // search icon while isLoadCitizen is set. The error shows only for a non-blank citizenError.
    OutlinedTextField(
        modifier = modifier
            .fillMaxWidth()
            .testTag("citizen"),
        value = state.dCitizen,
        onValueChange = {},
        readOnly = true,
        enabled = state.isUploading.not(),
        label = { Text("Гражданин") },
        trailingIcon = {
            if (state.isLoadCitizen) CircularProgressIndicator(Modifier.size(24.dp))
            else Icon(Icons.Default.Search, contentDescription = null)
        },
        isError = state.citizenError.isNotBlank(),
        supportingText = if (state.citizenError.isNotBlank()) {
            { Text(state.citizenError) }
        } else null,
        interactionSource = interactionSource
    )
}

/**
 * Only today or later can be picked.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun LazyItemScope.dateSection(
    modifier: Modifier,
    state: EditScheduleViewModel.ViewState,
    setDate: (LocalDate) -> Unit,
    selectableDates: ScheduleSelectableDates
) {
    // The date is editable only when isDateTimeEnabled is set and no upload is running. The error
    // string is passed on to the field unchanged.
    DatePickerField(
        modifier = modifier
            .fillMaxWidth()
            .testTag("date"),
        label = "Дата",
        value = state.dDate,
        enabled = state.isDateTimeEnabled && state.isUploading.not(),
        error = state.dateError,
        selectableDates = selectableDates,
        onDateChangeCallback = setDate
    )
}

/**
 * Begin and end time; their errors are shown under the fields.
 */
@Composable
internal fun LazyItemScope.timeSection(
    state: EditScheduleViewModel.ViewState,
    setBegin: (LocalTime) -> Unit,
    setEnd: (LocalTime) -> Unit,
    modifier: Modifier
) {
    // The error strings are handed to TimeRange as its placeholders. Both times share one enabled
    // rule with the date.
    Box(modifier = modifier.fillMaxWidth()) {
        TimeRange(
            beginValue = state.dBegin,
            endValue = state.dEnd,
            beginPlaceholder = state.beginTimeError,
            endPlaceholder = state.endTimeError,
            enabled = state.isDateTimeEnabled && state.isUploading.not(),
            onBeginChange = setBegin,
            onEndChange = setEnd
        )
    }
}

/**
 * A fixed title shown above the list of services.
 */
@Composable
internal fun LazyItemScope.servicesHeader(modifier: Modifier) {
    Text(
        "Услуги",
        modifier = modifier.padding(top = 8.dp),
        style = MaterialTheme.typography.titleLarge
    )
}
