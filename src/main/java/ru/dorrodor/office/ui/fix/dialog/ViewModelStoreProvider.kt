/*
 * Yields the ViewModelStore of an owner resolved lazily on first call and reused by the Lazy
 * afterwards.
 */
package ru.dorrodor.office.ui.fix.dialog

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreProvider(
  private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
  override fun invoke(): ViewModelStore {
    val owner = ownerDelegate.value
    return owner.viewModelStore
  }
}
