/*
 * Passes isRefresh unchanged to medicalDictionaryRepository.loadMeasures from a suspending
 * MedicalCardViewModel extension.
 */
package ru.dorrodor.office.ui.medical.card

internal suspend fun MedicalCardViewModel.loadMeasuresSection(isRefresh: Boolean) {
    medicalDictionaryRepository.loadMeasures(isRefresh)
}
