/*
 * Builds a Hilt view model factory from the host activity and the default factory of a lazily
 * resolved back stack entry.
 */
package ru.dorrodor.office.ui.map

import androidx.fragment.app.Fragment
import androidx.hilt.navigation.HiltViewModelFactory
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavBackStackEntry

class MapAddressHiltNavViewModelFactory(
    private val fragment: Fragment,
    private val backStackEntryDelegate: Lazy<NavBackStackEntry>,
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        // requireActivity throws IllegalStateException if the fragment is not attached, so this
        // must only be called after attach.
        return HiltViewModelFactory(
            fragment.requireActivity(),
            backStackEntryDelegate.value.defaultViewModelProviderFactory,
        )
    }
}
