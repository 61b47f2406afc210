/*
 * Hosts the diary dialog as a Hilt fragment whose ComposeView renders EditAssignmentContent, and
 * collects the per-row helpers that EditAssignmentBody calls. Each *Changed method turns a row and
 * its new text into a nullable call of the form (assignment id, attribute id, attribute type,
 * value). EditAssignmentScreen drops any call that lacks one of the first three before it reaches
 * onAddResult. The top-level AssignmentItem composables draw the text under each field and mark
 * required attributes with a red asterisk.
 */
package ru.dorrodor.office.ui.fix.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.withStyle
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import java.util.UUID
import ru.dorrodor.office.domain.models.schedule.diary.AssignmentAttributeType
import ru.dorrodor.office.ui.compose.AppTheme
import ru.dorrodor.office.ui.compose.fields.ClearOutlineTextField
import ru.dorrodor.office.ui.fix.AssignmentViewData

/**
 * The diary of one plan (argument "id"), opened from the fix screen. Every edit is stored at once;
 * "Ответить" closes the dialog.
 */
@AndroidEntryPoint
class EditAssignment : Hilt_EditAssignment() {

    /**
     * viewModels() ties the view model to this fragment, so its SavedStateHandle gets the fragment
     * arguments, including "id".
     */
    public override val viewModel: EditAssignmentViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ComposeView(requireContext()).apply {
        // Disposes the composition when the fragment's view tree lifecycle is destroyed, so it
        // does not outlive the view.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent { AppTheme { EditAssignmentContent(this@EditAssignment, this)() } }
    }

    @Composable
    fun EditAssignmentScreen(
        uiState: EditAssignmentViewModel.ViewState,
        onAddResult: (UUID, UUID, AssignmentAttributeType, String?) -> Unit,
        onClose: () -> Unit
    ) {
        // The inner padding pv is handed to the body, which applies it to its root Box.
        Scaffold { pv ->
            EditAssignmentBody(
                Modifier,
                uiState,
                { listId, id, type, value ->
                    // Only attribute rows report edits, and they always carry their attribute.
                    if (listId != null && id != null && type != null) onAddResult(listId, id, type, value)
                },
                this,
                onClose
            )(pv)
        }
    }

    /**
     * The four *Changed methods forward alike, differing only in which picker calls them. Example:
     * a TIME row for attribute A of assignment X sends (X, A, TIME, value); a row with no
     * attribute sends null id and type and is dropped.
     */
    fun AssignmentItemTimeChanged(
        d: AssignmentViewData,
        value: String,
        vAddResult: (UUID?, UUID?, AssignmentAttributeType?, String?) -> Unit
    ) = vAddResult(d.assignmentId, d.attr?.id, d.attr?.typeId, value)

    /**
     * Receives text the body has already formatted with toddMMYYYY.
     */
    fun AssignmentItemDateChanged(
        d: AssignmentViewData,
        value: String,
        vAddResult: (UUID?, UUID?, AssignmentAttributeType?, String?) -> Unit
    ) = vAddResult(d.assignmentId, d.attr?.id, d.attr?.typeId, value)

    /**
     * Receives text the body has already formatted with the pattern dd.MM.yyyy HH:mm.
     */
    fun AssignmentItemDateTimeChanged(
        d: AssignmentViewData,
        value: String,
        vAddResult: (UUID?, UUID?, AssignmentAttributeType?, String?) -> Unit
    ) = vAddResult(d.assignmentId, d.attr?.id, d.attr?.typeId, value)

    /**
     * Called on each edit of a free-text or numeric field, so every keystroke is forwarded as its
     * own result.
     */
    fun AssignmentItemTextChanged(
        d: AssignmentViewData,
        value: String,
        vAddResult: (UUID?, UUID?, AssignmentAttributeType?, String?) -> Unit
    ) = vAddResult(d.assignmentId, d.attr?.id, d.attr?.typeId, value)

    /**
     * The switch keeps "Да" or "Нет" as its text, shown at once and stored as the value.
     */
    fun AssignmentItemBoolChanged(
        d: AssignmentViewData,
        value: Boolean,
        state: MutableState<String>,
        vAddResult: (UUID?, UUID?, AssignmentAttributeType?, String?) -> Unit
    ) {
        // Example: turning the switch on writes "Да", which makes the body's checked test true.
        // Any other stored text reads as off.
        state.value = if (value) "Да" else "Нет"
        // Sends exactly the text just shown, so the stored value and the switch agree.
        vAddResult(d.assignmentId, d.attr?.id, d.attr?.typeId, state.value)
    }

    /**
     * A text field whose keyboard follows the attribute type; [label2] is shown under it.
     */
    @Composable
    fun AssignmentItemText(
        dType: AssignmentAttributeType?,
        label2: @Composable () -> Unit,
        value: String,
        label: String,
        onValueChanged: (String) -> Unit
    ) = ClearOutlineTextField(
        modifier = Modifier.fillMaxWidth(),
        value = value,
        label = label,
        keyboardOptions = KeyboardOptions.Default.copy(
            keyboardType = when (dType) {
                // Whole numbers get a digit keyboard, and the four fractional types below get one
                // with a decimal separator.
                AssignmentAttributeType.NUMBER -> KeyboardType.Number
                // Every other type, null included, gets the text keyboard. Only TEXT may wrap onto
                // several lines; every other type is single-line.
                AssignmentAttributeType.DECIMAL, AssignmentAttributeType.PERCENT,
                AssignmentAttributeType.COEFFICIENT, AssignmentAttributeType.DEGREE -> KeyboardType.Decimal
                else -> KeyboardType.Text
            }
        ),
        singleLine = dType != AssignmentAttributeType.TEXT,
        supportingText = label2,
        onValueChange = onValueChanged
    )
}

/**
 * The text under a field: the attribute's type name, with a red "*" when a value is required.
 */
@Composable
fun AssignmentItemTime(data: AssignmentViewData) = AssignmentItemLabel(data.attr?.typeName ?: "", data)

/**
 * Date, date-time and text rows use the same label as time rows: the attribute's type name, or
 * nothing when the row has no attribute.
 */
@Composable
fun AssignmentItemDate(data: AssignmentViewData) = AssignmentItemLabel(data.attr?.typeName ?: "", data)

@Composable
fun AssignmentItemDateTime(data: AssignmentViewData) = AssignmentItemLabel(data.attr?.typeName ?: "", data)

@Composable
fun AssignmentItemText(data: AssignmentViewData) = AssignmentItemLabel(data.attr?.typeName ?: "", data)

/**
 * The label of a yes/no row, with a red "*" when a value is required.
 */
@Composable
fun AssignmentItemBool(data: AssignmentViewData) = AssignmentItemLabel(data.dLabel, data)

/**
 * Every label above ends here, so the required marker is drawn the same way on every row.
 */
@Composable
private fun AssignmentItemLabel(text: String, data: AssignmentViewData) = Text(
    buildAnnotatedString {
        append(text)
        // isRequired is nullable; only an explicit true adds the marker, and null counts as
        // optional.
        if (data.attr?.isRequired == true)
            withStyle(SpanStyle(color = Color.Red)) { append("*") }
    },
    style = MaterialTheme.typography.bodyMedium
)
