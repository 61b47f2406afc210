/*
 * Returns the fragment it was built with on every call.
 */
package ru.dorrodor.office.ui.acts.act

import androidx.fragment.app.Fragment

internal class ActFragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
