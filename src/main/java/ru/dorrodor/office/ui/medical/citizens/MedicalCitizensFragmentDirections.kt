/*
 * Exposes the action R.id.action_citizens_to_medcard as a NavDirections with no arguments, reached
 * only through the companion.
 */
package ru.dorrodor.office.ui.medical.citizens

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import ru.dorrodor.office.R

class MedicalCitizensFragmentDirections private constructor() {
    companion object {
        fun actionCitizensToMedcard(): NavDirections =
                ActionOnlyNavDirections(R.id.action_citizens_to_medcard)
    }
}
