/*
 * Supplies the parts of the fix screen's save dialog. The confirm and dismiss text buttons only
 * forward their clicks. The body shows a prompt from a string resource above a full-width comment
 * field.
 */
package ru.dorrodor.office.ui.fix

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.dorrodor.office.R
import ru.dorrodor.office.ui.compose.fields.ClearOutlineTextField

/**
 * Shows the save label and calls onSave; the caller decides what saving does and whether the
 * dialog closes.
 */
@Composable
fun SavingDialogConfirm(onSave: () -> Unit) = TextButton(onClick = onSave) {
    Text(stringResource(R.string.save))
}

/**
 * Shows the cancel label and calls onDismiss.
 */
@Composable
fun SavingDialogDismiss(onDismiss: () -> Unit) = TextButton(onClick = onDismiss) {
    Text(stringResource(R.string.cancel))
}

/**
 * The question of the save dialog and the comment saved with the fix.
 */
@Composable
fun SavingDialogText(
    onTextChange: (String) -> Unit,
    @StringRes dMessage: Int,
    message: MutableState<String>
) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(stringResource(dMessage))
        // Each change goes into the caller-owned message state and is also reported, so the typed
        // comment survives recomposition while the caller still sees every edit.
        ClearOutlineTextField(
            modifier = Modifier.fillMaxWidth(),
            value = message.value,
            label = "Комментарий",
            onValueChange = { text ->
                message.value = text
                onTextChange(text)
            }
        )
    }
}
