/*
 * Returns the fragment it was built with, unchanged, on every call.
 */
package ru.dorrodor.office.ui.fix.dialog

import androidx.fragment.app.Fragment

internal class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
  override fun invoke(): Fragment = fragment
}
