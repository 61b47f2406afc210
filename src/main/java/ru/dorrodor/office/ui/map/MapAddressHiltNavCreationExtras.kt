/*
 * Returns the default view model creation extras of a lazily resolved back stack entry, so the
 * entry is looked up only when first needed.
 */
package ru.dorrodor.office.ui.map

import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.NavBackStackEntry

class MapAddressHiltNavCreationExtras(
    private val backStackEntryDelegate: Lazy<NavBackStackEntry>,
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        return backStackEntryDelegate.value.defaultViewModelCreationExtras
    }
}
