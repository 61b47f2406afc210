/*
 * Passes isRefresh unchanged to medicalDictionaryRepository.loadDrugD from a suspending
 * MedicalCardViewModel extension.
 */
package ru.dorrodor.office.ui.medical.card

internal suspend fun MedicalCardViewModel.loadDrugDSection(isRefresh: Boolean) {
    medicalDictionaryRepository.loadDrugD(isRefresh)
}
