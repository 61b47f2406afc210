/*
 * Function object that finds the back-stack entry for the given graph id through the fragment's
 * nav controller; the lookup throws if that destination is not on the back stack.
 */
package ru.dorrodor.office.ui.medical.card

import androidx.fragment.app.Fragment
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.findNavController

internal class NavBackStackEntryProvider(
    private val fragment: Fragment,
    private val navGraphId: Int
) : () -> NavBackStackEntry {
    override fun invoke(): NavBackStackEntry =
        fragment.findNavController().getBackStackEntry(navGraphId)
}
