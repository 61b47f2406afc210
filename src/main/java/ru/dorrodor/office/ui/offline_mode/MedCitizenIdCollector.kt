/*
 * Parses each non-null ID string from an optional flow as a UUID and registers it with the view
 * model.
 */
package ru.dorrodor.office.ui.offline_mode

import java.util.UUID

import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest

suspend fun OfflineFragment.collectMedCitizenId(medCitizenIdStr: StateFlow<String?>?) {
    medCitizenIdStr?.collectLatest { id ->
        id?.run { UUID.fromString(id) }
            ?.also {
                viewModel.addMedicalCitizen(it)
            }
    }
}
