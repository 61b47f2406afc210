/*
 * Returns the view model store of the lazily resolved owner, resolving that owner on the first
 * call.
 */
package ru.dorrodor.office.ui.medical.citizens

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class StoreProducer(private val owner: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = owner.value.viewModelStore
}
