/*
 * Wraps the Material3 outlined text field with a clear button, optional outer padding and an error
 * message given as a plain string. The field keeps no state of its own, so the caller holds value
 * and must apply each change it receives from onValueChange.
 */
package ru.dorrodor.office.ui.compose.fields

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Outlined text field whose end holds a clear button while it has text (unless the caller gives
 * its own trailing icon). A non-blank [isErrorString] marks the field and replaces the supporting
 * text.
 */
@Composable
fun ClearOutlineTextField(
    modifier: Modifier = Modifier,
    value: String = "",
    enabled: Boolean = true,
    label: String = "",
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    singleLine: Boolean = false,
    isErrorString: String = "",
    supportingText: (@Composable () -> Unit)? = null,
    padding: PaddingValues? = null,
    onValueChange: (String) -> Unit = {},
) {
    // Padding is chained after the caller's modifier, so it sits inside whatever the caller set
    // up. isError and the supporting text use the same isNotBlank test, so a string of only spaces
    // neither marks the field nor hides the caller's supporting text.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = if (padding != null) modifier.padding(padding) else modifier,
        enabled = enabled,
        label = { Text(label) },
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon ?: {
            // The clear button is not drawn on empty text or on a disabled field.
            if (value.isNotEmpty() && enabled) {
                // Clearing goes through onValueChange with an empty string, so the field empties
                // only once the caller stores that value and passes it back.
                IconButton(onClick = { onValueChange("") }) {
                    Icon(imageVector = Icons.Filled.Close, contentDescription = "Clear")
                }
            }
        },
        supportingText = if (isErrorString.isNotBlank()) {
            { Text(isErrorString) }
        } else supportingText,
        isError = isErrorString.isNotBlank(),
        keyboardOptions = keyboardOptions,
        singleLine = singleLine,
    )
}
