/*
 * Returns the view model store of the lazy owner, resolving that owner on first use.
 */
package ru.dorrodor.office.ui.acts.edit_act

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelsStoreProducer(
  private val ownerDelegate: Lazy<ViewModelStoreOwner>
): () -> ViewModelStore {
  override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
