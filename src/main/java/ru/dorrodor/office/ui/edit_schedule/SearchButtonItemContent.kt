/*
 * Shows the add-service button text taken from the view state as a plain label.
 */
package ru.dorrodor.office.ui.edit_schedule

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
internal fun SearchButtonItemContent(s: EditScheduleViewModel.ViewState) {
    Text(s.textAddServiceButton)
}
