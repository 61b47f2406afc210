/*
 * Material button that, while loading, is disabled and shows a small spinner before its label.
 */
package ru.dorrodor.office.ui.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun LoaderButton(
    modifier: Modifier = Modifier,
    text: String = "button",
    enabled: Boolean = true,
    isLoad: Boolean = true,
    onClick: () -> Unit = {},
    ){

    // Loading overrides enabled, so clicks are ignored until isLoad is false. With the defaults
    // the button starts disabled.
    Button(
        onClick = { onClick() },
        modifier = modifier,
        enabled = enabled && !isLoad
    ) {
        if (isLoad) {
            // A 16.dp ring dimmed to 38% of onSurface, placed before the label in the button's
            // row.
            CircularProgressIndicator(
                Modifier.align(Alignment.CenterVertically).size(16.dp),
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.38f),
                strokeWidth = 2.dp
            )
        }

        // The label stays visible while loading, and its padding keeps 8.dp between it and the
        // spinner.
        Text(
            text = text,
            modifier = Modifier.align(Alignment.CenterVertically).padding(horizontal = 8.dp)
        )
    }
}
