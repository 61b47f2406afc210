/*
 * Passes each non-null UUID emitted by the flow to the fragment view model's addPerson, skipping
 * null emissions.
 */
package ru.dorrodor.office.ui.offline_mode

import java.util.UUID
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest

class ObserveNavigationCallBackCollector(
    private val fragment: OfflineFragment,
    private val personIdStr: StateFlow<UUID?>?
) {
    suspend operator fun invoke(){
        // A StateFlow never completes, so this suspends until cancelled; a null flow returns at
        // once.
        personIdStr?.collectLatest { newPersonId ->
            newPersonId?.let {
                fragment.viewModel.addPerson(newPersonId)
            }
        }
    }
}
