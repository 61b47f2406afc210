/*
 * Returns the view model store of a lazily resolved back stack entry, so its view models live as
 * long as that entry.
 */
package ru.dorrodor.office.ui.map

import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavBackStackEntry

class MapAddressHiltNavViewModelStore(
    private val backStackEntryDelegate: Lazy<NavBackStackEntry>,
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return backStackEntryDelegate.value.viewModelStore
    }
}
