/*
 * Yields the owner's view model store, resolving the owner through the Lazy only when invoke first
 * reads it.
 */
package ru.dorrodor.office.ui.acts.act

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class ActFragmentStoreProvider(private val ownerDelegate: Lazy<ViewModelStoreOwner>) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
