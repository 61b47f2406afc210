/*
 * Wraps a fixed fragment as a function that always returns it.
 */
package ru.dorrodor.office.ui.medical.citizens

import androidx.fragment.app.Fragment

class FragmentProducer(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
