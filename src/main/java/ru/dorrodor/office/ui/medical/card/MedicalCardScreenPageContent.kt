/*
 * Builds the content lambda for each pager page. Page 0 lists filteredAssignment and every other
 * page lists filteredDrugs, in a full-size lazy column.
 */
package ru.dorrodor.office.ui.medical.card

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ru.dorrodor.office.domain.models.medicine.IMedItem

/**
 * Page 0 lists the day's assignments, page 1 the day's drugs.
 */
internal fun MedicalCardScreenPageContent(
    modifier: Modifier,
    fragment: MedicalCardFragment,
    s: MedicalCardViewModel.ViewState,
    showAddDialog: (IMedItem?) -> Unit,
): @Composable PagerScope.(Int) -> Unit = { page ->
    val list: List<IMedItem> = if (page == 0) s.filteredAssignment else s.filteredDrugs
    LazyColumn(modifier.fillMaxSize()) {
        // One row per entry, each drawn by MedItemLazyContent with the whole list and the row
        // index. An empty list gives no rows.
        items(list.size) { index ->
            MedItemLazyContent(list, s.vFab, showAddDialog, fragment).invoke(this, index)
        }
    }
}
