/*
 * Builds the bottom row of the schedule form as one lazy-list item, chosen by the state's
 * isGettingGeo flag. While that flag is false it shows a cancel button wired to nBack and a save
 * loader button wired to vValidateAttachmentsSize. While it is true it shows only a centred
 * getting-geo message, so neither action can be tapped.
 */
package ru.dorrodor.office.ui.fix

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ru.dorrodor.office.R
import ru.dorrodor.office.ui.compose.LoaderButton

class FixScheduleActionsItem(
    private val state: FixScheduleViewModel.ViewState,
    private val nBack: () -> Unit,
    private val vValidateAttachmentsSize: () -> Unit
) {

    @Composable
    fun LazyItemScope.Content() {

        // The row and the message share the same 32dp vertical padding, so swapping between them
        // keeps the spacing.
        if (!state.isGettingGeo) {
            Row(
                modifier = Modifier
                    .padding(vertical = 32.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top
            ) {
                TextButton(
                    onClick = nBack,
                    modifier = Modifier.padding(horizontal = 8.dp)
                ) {
                    Text(text = stringResource(id = R.string.cancel))
                }

                // The button gets isValid && !isBusy and then isBusy, so the first is false
                // whenever the second is true; for example isValid true and isBusy true gives
                // false and true.
                LoaderButton(
                    Modifier.padding(horizontal = 8.dp),
                    stringResource(R.string.save),
                    state.isValid && !state.isBusy,
                    state.isBusy,
                    vValidateAttachmentsSize
                )
            }
        } else {
            Text(
                text = stringResource(id = R.string.getting_geo),
                modifier = Modifier
                    .padding(vertical = 32.dp)
                    .fillMaxWidth(),
                textAlign = TextAlign.Center
            )
        }

    }

}
