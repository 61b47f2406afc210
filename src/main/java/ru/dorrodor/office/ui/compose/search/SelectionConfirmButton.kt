/*
 * Draws an OK button that commits the current selection. On click it passes setSelected a copy of
 * data whose selected comes from the shared state and whose show is false. The state is read when
 * the click happens, so toggles made after composition are included.
 */
package ru.dorrodor.office.ui.compose.search

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource

internal class SelectionConfirmButton(
                                val setSelected: (SearchData) -> Unit,
                                val data: SearchData,
                                val selected: MutableState<Set<Any>>,
                                ) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        Button(
            onClick = remember(setSelected, data, selected) {
                {
                    setSelected(data.copy(selected = selected.value, show = false))
                }
            },
            content = { Text(text = stringResource(android.R.string.ok)) },
        )
    }
}
