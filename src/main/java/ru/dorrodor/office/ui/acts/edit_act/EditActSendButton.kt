/*
 * Composable list item showing a centered send button in a full-width box padded 16 dp. The
 * button's enabled and loader states come from the view state, and a click calls the save
 * callback.
 */
package ru.dorrodor.office.ui.acts.edit_act

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.dorrodor.office.R
import ru.dorrodor.office.ui.compose.LoaderButton

//EditScreen
internal class EditActSendButton(
    private val modifier: Modifier,
    private val state: EditActViewModel.ViewState,
    private val vSave: () -> Unit,
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
            Box(modifier.fillMaxWidth().padding(16f.dp)) {
                // Enabled only when the state is valid and not loading, so a save already in
                // progress cannot be started again; isValid true with isLoad true gives a disabled
                // button showing its loader.
                LoaderButton(
                    modifier = modifier.align(Alignment.Center),
                    text = stringResource(R.string.send),
                    enabled = state.isValid && !state.isLoad,
                    isLoad = state.isLoad,
                    onClick = vSave,
                )
            }
    }
}
