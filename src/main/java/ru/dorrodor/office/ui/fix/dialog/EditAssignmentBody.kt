/*
 * Draws the edit screen for a plan's diary answers as a scrolling list with one row per entry of
 * state.assignments, with an answer button laid over the bottom of the list. Each row keeps its
 * shown text in remembered state, seeded from the stored results through dResult. An edit first
 * writes the new text into that state, so the field shows it at once. It then hands the row, the
 * text and vAddResult to the matching change method of assignment. Title rows are only labels, and
 * each attribute row picks a time, date, date-time, text or switch control by its attribute's
 * type.
 */
package ru.dorrodor.office.ui.fix.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import java.util.UUID
import ru.dorrodor.components.compose.TextAndSwitch
import org.threeten.bp.format.DateTimeFormatter
import ru.dorrodor.office.data.utils.toHHmm
import ru.dorrodor.office.domain.models.schedule.diary.AssignmentAttributeType
import ru.dorrodor.office.ui.compose.pickers.DatePickerField
import ru.dorrodor.office.ui.compose.pickers.DateTimePicker
import ru.dorrodor.office.ui.compose.pickers.TimePickerField
import ru.dorrodor.office.ui.fix.AssignmentHolderType
import ru.dorrodor.office.ui.fix.dResult
import ru.dorrodor.utils.datetime.toddMMYYYY

/**
 * Holds what one composition of the body needs and is called like a composable through invoke. The
 * single modifier passed in is applied to the Box and again to each row's title, picker and text
 * field and to the button, so whatever it adds shows up on all of them.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal class EditAssignmentBody(
    private val modifier: Modifier,
    private val state: EditAssignmentViewModel.ViewState,
    private val vAddResult: (listId: UUID?, id: UUID?, type: AssignmentAttributeType?, value: String?) -> Unit,
    private val assignment: EditAssignment,
    private val onBack: () -> Unit
) {

    /**
     * Each edit callback calls this before reporting the change, so the field keeps the new text
     * without waiting for the results in state to come back.
     */
    private fun setTextValue(state: MutableState<String>, string: String) {
        state.value = string
    }

    /**
     * pv is padding given by the caller, applied after fillMaxSize, so both the list and the
     * button sit inside it.
     */
    @Composable
    operator fun invoke(pv: PaddingValues) {
        Box(
            modifier = modifier
                .fillMaxSize()
                .padding(pv),
            contentAlignment = Alignment.TopStart
        ) {
            // The bottom content padding of 48 dp, larger than the 16 dp on the other sides,
            // leaves space below the last row, where the answer button lies over the list.
            LazyColumn(modifier = Modifier
                .fillMaxSize()
                .testTag("l"),
                contentPadding = PaddingValues(16.dp, 16.dp, 16.dp, 48.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Rows have no keys, so each row's remembered text is keyed by its assignment rather
                // than by its position alone.
                items(state.assignments.size) { index ->
                    val data = state.assignments[index]
                    // Recomputed when this row's assignment changes or the stored results first
                    // arrive. In between, only the edit callbacks below change it, so a save of
                    // what is typed does not reset the field.
                    val textState = remember(data, state.results.isEmpty()) { mutableStateOf(data.dResult(state.results)) }
                    // Rows come in the order built by toAssignmentViewData, with each assignment's
                    // title followed by its attribute rows.
                    when (data.typeHolder) {
                        AssignmentHolderType.TITLE -> {
                            Text(
                                text = data.dTitle,
                                modifier = modifier
                                    .fillMaxWidth()
                                    .padding(16.dp),
                                fontWeight = FontWeight.Bold,
                                textAlign = TextAlign.Center
                            )
                        }
                        AssignmentHolderType.TEXT -> {
                            // Only TEXT rows split further. TIME, DATE and DATE_TIME get pickers,
                            // and every other type, null included, falls to the plain text field.
                            when (data.attr?.typeId) {
                                AssignmentAttributeType.TIME -> {
                                    // The picked time is turned into text with toHHmm, and that
                                    // same text is both shown and reported.
                                    TimePickerField(
                                        modifier = modifier
                                            .fillMaxWidth(),
                                        label = data.dLabel,
                                        value = textState.value,
                                        icon = { AssignmentItemTime(data) },
                                        onTimeSelected = { time ->
                                            val value = time.toHHmm()
                                            setTextValue(textState, value)
                                            assignment.AssignmentItemTimeChanged(
                                                d = data,
                                                value = value,
                                                vAddResult = vAddResult
                                            ) }
                                    )
                                }
                                AssignmentAttributeType.DATE -> {
                                    // The picked date becomes text through toddMMYYYY, and the
                                    // same string goes to the field and to
                                    // AssignmentItemDateChanged.
                                    DatePickerField(
                                        modifier = modifier
                                            .fillMaxWidth(),
                                        label = data.dLabel,
                                        value = textState.value,
                                        label2 = { AssignmentItemDate(data) },
                                        onDateChangeCallback = { date ->
                                            val value = date.toddMMYYYY()
                                            setTextValue(textState, value)
                                            assignment.AssignmentItemDateChanged(
                                                d = data,
                                                value = value,
                                                vAddResult = vAddResult
                                            ) }
                                    )
                                }
                                AssignmentAttributeType.DATE_TIME -> {
                                    // The value is formatted as two-digit day and month and a
                                    // four-digit year separated by dots, then a space and 24-hour
                                    // hours and minutes separated by a colon.
                                    DateTimePicker(
                                        modifier = modifier
                                            .fillMaxWidth(),
                                        label = data.dLabel,
                                        value = textState.value,
                                        label2 = { AssignmentItemDateTime(data) },
                                        onDateTimeChanged = { dateTime ->
                                            val value = dateTime.format(DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm"))
                                            setTextValue(textState, value)
                                            assignment.AssignmentItemDateTimeChanged(
                                                d = data,
                                                value = value,
                                                vAddResult = vAddResult
                                            ) }
                                    )
                                }
                                else -> {
                                    // dType passes the attribute type, possibly null, on to the
                                    // text field, and label2 draws the row's extra content next to
                                    // it.
                                    assignment.AssignmentItemText(
                                        dType = data.attr?.typeId,
                                        label2 = { AssignmentItemText(data) },
                                        value = textState.value,
                                        label = data.dLabel,
                                        onValueChanged = { value ->
                                            setTextValue(textState, value)
                                            assignment.AssignmentItemTextChanged(
                                                d = data,
                                                value = value,
                                                vAddResult = vAddResult
                                            ) }
                                    )
                                }
                            }
                        }
                        AssignmentHolderType.BOOL -> {
                            // The switch is on only when the stored text is exactly "Да", so any
                            // other value, empty included, shows it off. Unlike the other rows,
                            // the text state is not set here; it goes to AssignmentItemBoolChanged
                            // together with the checked value.
                            TextAndSwitch(
                                content = { AssignmentItemBool(data) },
                                checked = textState.value == "Да",
                                onCheckedChange = { checked ->
                                    assignment.AssignmentItemBoolChanged(
                                        d = data,
                                        value = checked,
                                        state = textState,
                                        vAddResult = vAddResult
                                    ) }
                            )
                        }
                    }
                }
            }
            // Drawn after the list inside the Box, so it lies above the rows at the bottom centre.
            // Pressing it only calls onBack, because each edit has already been reported as it was
            // made.
            Button(
                modifier = modifier
                    .align(Alignment.BottomCenter),
                onClick = onBack,
                content = {
                    Text("Ответить", Modifier
                        .align(Alignment.CenterVertically)
                        .padding(16.dp)
                    )
                }
            )
        }
    }
}
