/*
 * Loads one citizen's detail by UUID through the model's citizens repository, passing true.
 */
package ru.dorrodor.office.ui.offline_mode

import java.util.UUID

internal suspend fun loadDetailCitizen(model: OfflineViewModel, uuid: UUID) {
    model.citizensRepository.loadDetailCitizen(uuid, true)
}
