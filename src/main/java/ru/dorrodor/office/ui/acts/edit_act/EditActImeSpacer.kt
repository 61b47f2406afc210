/*
 * Composable list item that draws an empty spacer whose height comes only from padding.
 */
package ru.dorrodor.office.ui.acts.edit_act

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

//EditScreen
internal class EditActImeSpacer(
    private val modifier: Modifier,
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
            // Height equals the keyboard inset plus 48 dp, so the end of the list clears an open
            // keyboard.
            Spacer(modifier = modifier.imePadding().padding(bottom = 48f.dp))
    }
}
