/*
 * Adapts an untyped owner producer into a ViewModelStoreOwner producer.
 */
package ru.dorrodor.office.ui.acts.edit_act

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelsOwnerProducer(
  private val ownerProducer: () -> Any?
) : () -> ViewModelStoreOwner {
  override fun invoke(): ViewModelStoreOwner {
    // A non-owner result fails at this cast.
    return ownerProducer() as ViewModelStoreOwner
  }
}
