/*
 * Function object that returns the view-model store of a lazily resolved back-stack entry, so view
 * models stored there live as long as that entry.
 */
package ru.dorrodor.office.ui.medical.card

import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavBackStackEntry

internal class ViewModelStoreProvider(
    private val backStackEntry: Lazy<NavBackStackEntry>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore =
        backStackEntry.value.viewModelStore
}
