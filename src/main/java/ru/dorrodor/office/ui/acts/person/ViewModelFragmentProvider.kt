/*
 * Returns the same fragment it was built with on every call.
 */
package ru.dorrodor.office.ui.acts.person

import androidx.fragment.app.Fragment

class ViewModelFragmentProvider(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}
