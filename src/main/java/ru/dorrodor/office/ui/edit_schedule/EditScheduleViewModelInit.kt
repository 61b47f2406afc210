/*
 * Fetches work actions and citizens at the same time within the caller's scope and returns them
 * together as a pair.
 */
package ru.dorrodor.office.ui.edit_schedule

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import ru.dorrodor.office.domain.models.WorkAction
import ru.dorrodor.office.domain.models.citizen.CitizenItem

internal suspend fun CoroutineScope.loadWorkActionsAndCitizens(
  model: EditScheduleViewModel
): Pair<List<WorkAction>, List<CitizenItem>> {
  // Both lists are requested in parallel
  val actions = async {
    model.workActionRepository.getWorkActions(false)
  }
  val citizens = async {
    model.citizensRepository.getCitizens(false)
  }
  // Returns only after both requests finish; if either one fails, the failure surfaces here
  // through the enclosing scope.
  return Pair(actions.await(), citizens.await())
}
