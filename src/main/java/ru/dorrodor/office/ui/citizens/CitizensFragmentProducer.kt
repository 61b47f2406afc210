/*
 * Wraps one fragment as a no-argument function that returns the same instance on every call.
 */
package ru.dorrodor.office.ui.citizens

import androidx.fragment.app.Fragment

internal class CitizensFragmentProducer(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke() = fragment
}
