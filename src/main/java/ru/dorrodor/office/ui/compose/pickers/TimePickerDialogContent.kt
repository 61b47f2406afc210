/*
 * Supplies the body of the time dialog and the icon for its dial/keyboard switch. Neither
 * composable holds state: which mode is shown, what the toggle does and what Cancel and OK do all
 * come from the caller's parameters.
 */
package ru.dorrodor.office.ui.compose.pickers

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Keyboard
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.dorrodor.office.R

/**
 * The mode toggle's icon: the keyboard while the dial is shown, the clock while the text input is.
 */
@Composable
internal fun TimePickerFieldIcon(showingPicker: Boolean) {
    // The keyboard comes from the Material icon set and the clock from the app's own drawable.
    // Both content descriptions are fixed English words.
    if (showingPicker) {
        Icon(imageVector = Icons.Outlined.Keyboard, contentDescription = "keyboard")
    } else {
        Icon(painter = painterResource(R.drawable.ic_outline_schedule_24), contentDescription = "clock")
    }
}

/**
 * Title, picker and a row of Cancel and OK; the toggle is drawn in a Box over the column, so it
 * sits in the row's free start.
 */
@Composable
internal fun TimePickerDialogContent(
    toggle: @Composable () -> Unit,
    title: String,
    content: @Composable () -> Unit,
    onCancel: () -> Unit,
    onConfirm: () -> Unit,
) {
    // The toggle gets no modifier here, so it sits at the Box's default top-start position unless
    // the caller's composable places itself.
    Box {
        toggle()
        Column(
            modifier = Modifier.padding(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The title fills the width, so it stays start-aligned even though the column centres
            // its children.
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 20.dp),
                text = title,
                style = MaterialTheme.typography.labelMedium
            )
            // The caller's picker is centred between the title and the button row.
            content()
            Row(
                modifier = Modifier
                    .height(40.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.End
            ) {
                // The weighted spacer takes all free width and pushes both buttons to the end of
                // the 40 dp row.
                Spacer(modifier = Modifier.weight(1f))
                TextButton(onClick = onCancel) { Text(stringResource(android.R.string.cancel)) }
                // OK comes last, so it is the rightmost button.
                TextButton(onClick = onConfirm) { Text(stringResource(android.R.string.ok)) }
            }
        }
    }
}
