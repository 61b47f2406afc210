/*
 * Wraps a fragment as a function that returns that same fragment on every call.
 */
package ru.dorrodor.office.ui.edit_schedule

import androidx.fragment.app.Fragment

class ViewModelFragmentProducer(private val fragment: Fragment) : () -> Fragment {

    override fun invoke(): Fragment {
        return fragment
    }

}
