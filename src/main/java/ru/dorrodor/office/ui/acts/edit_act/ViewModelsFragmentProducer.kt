/*
 * Returns the same fixed fragment on every call.
 */
package ru.dorrodor.office.ui.acts.edit_act

import androidx.fragment.app.Fragment

class ViewModelsFragmentProducer (
  private val fragment: Fragment
): () -> Fragment {
  override fun invoke(): Fragment {
    return fragment
  }
}
