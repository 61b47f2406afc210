/*
 * Shows a text button whose click calls vSearch with 1; it is disabled while s reports an upload
 * or a citizen load in progress.
 */
package ru.dorrodor.office.ui.edit_schedule

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable

@Composable
internal fun SearchButtonItem(scope: LazyItemScope, vSearch: (Int) -> Unit, s:EditScheduleViewModel.ViewState){
    TextButton(
        onClick = { vSearch(1) },
        enabled = s.isUploading.not() && s.isLoadCitizen.not()
    ) { SearchButtonItemContent(s) }
}
