/*
 * Lays out a right-aligned bar with a back button and a save button, forwarding clicks to nBack
 * and vSave. Whether save is enabled and whether it loads both come from s, so the bar keeps no
 * state of its own.
 */
package ru.dorrodor.office.ui.edit_schedule

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import ru.dorrodor.office.R
import ru.dorrodor.office.ui.compose.LoaderButton

@Composable
internal fun SaveBarItem(nBack: () -> Unit, s:EditScheduleViewModel.ViewState, vSave:() -> Unit){
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.Top
    ){

        TextButton(
            onClick = { nBack() },
            modifier = Modifier.padding(horizontal = 8.dp)
        ) { Text(stringResource(R.string.back)) }

        // Save is enabled only when s.isValid() holds and no upload is running. isLoad follows
        // s.isUploading, so during an upload the button is disabled and isLoad is true.
        LoaderButton(
            modifier = Modifier.padding(horizontal = 8.dp),
            text = stringResource(R.string.save),
            enabled = s.isValid() && s.isUploading.not(),
            isLoad = s.isUploading,
            onClick = { vSave() }
        )

    }
}
