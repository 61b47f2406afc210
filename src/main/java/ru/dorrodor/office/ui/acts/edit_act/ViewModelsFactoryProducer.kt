/*
 * Chooses the view model factory: the owner's default factory, or otherwise the fragment's own
 * default.
 */
package ru.dorrodor.office.ui.acts.edit_act

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelsFactoryProducer(private val fragment: Fragment, private val ownerDelegate: Lazy<ViewModelStoreOwner>): () -> ViewModelProvider.Factory {

  override fun invoke(): ViewModelProvider.Factory {
    // An owner that lacks a default factory makes let return null, which selects the fragment
    // fallback.
    return ownerDelegate.value.let { owner ->
      (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
    } ?: fragment.defaultViewModelProviderFactory
  }
}
