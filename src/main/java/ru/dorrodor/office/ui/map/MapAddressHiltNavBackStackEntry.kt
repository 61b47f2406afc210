/*
 * Looks up, on each call, the back stack entry of the given navigation graph from the fragment's
 * NavController.
 */
package ru.dorrodor.office.ui.map

import androidx.fragment.app.Fragment
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.findNavController

class MapAddressHiltNavBackStackEntry(
    private val fragment: Fragment,
    private val navGraphId: Int,
) : () -> NavBackStackEntry {

    override fun invoke(): NavBackStackEntry {
        // getBackStackEntry throws IllegalArgumentException when that id is not on the back stack.
        return fragment.findNavController().getBackStackEntry(navGraphId)
    }
}
