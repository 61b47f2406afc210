/*
 * Supplies CreationExtras for ViewModel creation: the explicit producer first, else the owner's
 * default extras, else empty extras.
 */
package ru.dorrodor.office.ui.fix.dialog

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class CreationExtrasProvider(
  private val extrasProducer: (() -> CreationExtras)?,
  private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
  override fun invoke(): CreationExtras =
    extrasProducer?.invoke()
      ?: ownerDelegate.value.let { owner ->
        when (owner) {
          is HasDefaultViewModelProviderFactory -> owner.defaultViewModelCreationExtras
          else -> CreationExtras.Empty
        }
      }
}
