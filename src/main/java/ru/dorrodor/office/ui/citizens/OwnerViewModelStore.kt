/*
 * Returns the store of a lazily resolved owner, which is initialized on the first call.
 */
package ru.dorrodor.office.ui.citizens

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class OwnerViewModelStore(private val ownerDelegate: Lazy<ViewModelStoreOwner>) :
    () -> ViewModelStore {

        override fun invoke() = ownerDelegate.value.viewModelStore

}
