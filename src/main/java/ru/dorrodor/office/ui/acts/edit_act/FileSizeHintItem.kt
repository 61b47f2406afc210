/*
 * Shows one centered hint line, read from a string resource, as an item of a lazy list. The caller
 * supplies the base modifier and then calls the instance like a composable function.
 */
package ru.dorrodor.office.ui.acts.edit_act

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import ru.dorrodor.office.R

internal class FileSizeHintItem(
    private val modifier: Modifier,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // The text spans the full width, so the centered alignment centers it across the whole row
        // and not only within the text's own width.
        Text(
            modifier = modifier
                .fillMaxWidth()
                .padding(16.dp)
            ,
            text = stringResource(R.string.file_size_restriction),
            textAlign = TextAlign.Center,
        )
    }
}
