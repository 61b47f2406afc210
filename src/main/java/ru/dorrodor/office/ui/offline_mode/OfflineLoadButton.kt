/*
 * Shows the fetch-data button inside an animated-visibility scope. It passes the loading and
 * validity flags from the view state to LoaderButton and sends clicks to the load callback.
 */
package ru.dorrodor.office.ui.offline_mode

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import ru.dorrodor.office.R
import ru.dorrodor.office.ui.compose.LoaderButton

@Composable
fun AnimatedVisibilityScope.OfflineLoadButton(
    state: OfflineViewModel.ViewState,
    vLoadData: () -> Unit
) {
    val textButton = stringResource(id = R.string.get_data)
    val isLoadButton = state.isLoad
    // Off while invalid or already loading: isValid=true with isLoad=true gives false.
    val enabledButton = state.isValid && !state.isLoad
    val onLoadData = remember(vLoadData) { { vLoadData() } }

    LoaderButton(
        text = textButton,
        enabled = enabledButton,
        isLoad = isLoadButton,
        onClick = onLoadData
    )
}
