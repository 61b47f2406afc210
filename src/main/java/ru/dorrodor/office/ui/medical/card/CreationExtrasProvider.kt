/*
 * Function object that returns the default view-model creation extras of a lazily resolved
 * navigation back-stack entry.
 */
package ru.dorrodor.office.ui.medical.card

import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.NavBackStackEntry

internal class CreationExtrasProvider(
    private val backStackEntry: Lazy<NavBackStackEntry>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras =
        backStackEntry.value.defaultViewModelCreationExtras
}
