/*
 * Wraps an owner producer; each call runs the producer afresh, caching nothing.
 */
package ru.dorrodor.office.ui.fix.dialog

import androidx.lifecycle.ViewModelStoreOwner

internal class StoreOwnerProvider(
  private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
  override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
