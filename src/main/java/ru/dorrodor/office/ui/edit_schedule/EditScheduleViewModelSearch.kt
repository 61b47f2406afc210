/*
 * Applies a closed search dialog's result to the view model by tag, then hides the search UI.
 */
package ru.dorrodor.office.ui.edit_schedule

import kotlinx.coroutines.flow.update
import ru.dorrodor.office.domain.models.Contract
import ru.dorrodor.office.domain.models.citizen.CitizenItem
import ru.dorrodor.office.ui.compose.search.SearchData

internal fun EditScheduleViewModel.applySearch(
  data: SearchData
) {
  when (data.tag) {
    0 -> {
      // Only the first selected item is used. An empty selection, or a first item that is not a
      // CitizenItem, leaves the citizen unchanged.
      data.selected.firstOrNull()?.let { item ->
        if (item is CitizenItem){
          setCitizen(item)
        }
      }
    }
    1 -> {
      // Every selected item must be a Contract, or the cast throws.
      setServices(
        data.selected.map { it as Contract }
      )
    }
    else -> {
      // An unknown tag throws here, before the search is hidden.
      error("unknown search tag")
    }
  }
  // Keeps the search data but sets show to false.
  _uiState.update {
    it.copy(
      search = data.copy(show = false),
    )
  }
}
