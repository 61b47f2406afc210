/*
 * Starts offline loading for medicine in the receiver scope. It launches four dictionary loads and
 * one medical-card load for each citizen on each date, and all of them run at the same time. Only
 * the card jobs are returned, so a caller can join those.
 */
package ru.dorrodor.office.ui.offline_mode

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.threeten.bp.LocalDate
import ru.dorrodor.office.domain.models.citizen.MedicalCitizenItem
import ru.dorrodor.utils.datetime.getLocalDateRange

/**
 * The outer list follows the dates from getLocalDateRange and the inner list follows citizens. A
 * range of 3 dates with 2 citizens gives 3 lists of 2 jobs, 6 card loads in all. An empty citizen
 * list gives empty inner lists.
 */
internal fun CoroutineScope.loadForMedicine(
    startDate: LocalDate,
    endDate: LocalDate,
    model: OfflineViewModel,
    citizens: List<MedicalCitizenItem>,
): List<List<Job>> {
    // These four jobs are not returned, so callers cannot wait on them. They are still children of
    // the receiver scope and are cancelled with it.
    launch { loadOfflineTimeOfDays(model) }
    launch { loadOfflineStorages(model) }
    launch { loadOfflineMeasures(model) }
    launch { loadOfflineDrugsD(model) }
    // One job per citizen for every day of the range
    return getLocalDateRange(startDate, endDate).map { date ->
        citizens.map { citizen ->
            launch { model.medicalRepository.loadMedicalCards(true, citizen.id, date) }
        }
    }
}

// The medical dictionaries the offline cards are shown with
private suspend fun loadOfflineTimeOfDays(model: OfflineViewModel) {
    model.medicalDictionaryRepository.loadTimeOfDays(true)
}

private suspend fun loadOfflineStorages(model: OfflineViewModel) {
    model.medicalDictionaryRepository.loadStorages(true)
}

private suspend fun loadOfflineMeasures(model: OfflineViewModel) {
    model.medicalDictionaryRepository.loadMeasures(true)
}

private suspend fun loadOfflineDrugsD(model: OfflineViewModel) {
    model.medicalDictionaryRepository.loadDrugD(true)
}
