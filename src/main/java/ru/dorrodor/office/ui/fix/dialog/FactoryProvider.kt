/*
 * Picks the ViewModel factory: the lazily resolved owner's default factory when it offers one,
 * otherwise the fragment's own default factory.
 */
package ru.dorrodor.office.ui.fix.dialog

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

internal class FactoryProvider(
  private val fragment: Fragment,
  private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
  /**
   * Reading the lazy owner here forces its resolution.
   */
  override fun invoke(): ViewModelProvider.Factory =
    (ownerDelegate.value as? HasDefaultViewModelProviderFactory)
      ?.defaultViewModelProviderFactory
      ?: fragment.defaultViewModelProviderFactory
}
