/*
 * Supplies CreationExtras for view model creation, preferring an explicit producer.
 */
package ru.dorrodor.office.ui.acts.edit_act

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelsExtrasProducer(
  private val extrasProducer: (() -> CreationExtras)?,
  private val ownerDelegate: Lazy<ViewModelStoreOwner>
): () -> CreationExtras {
  override fun invoke(): CreationExtras {
    // The lazy owner is resolved only when no producer is given, and an owner without default
    // extras yields CreationExtras.Empty.
    return extrasProducer?.invoke() ?: ownerDelegate.value.let { owner ->
      (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
      ?: CreationExtras.Empty
    }
  }
}
