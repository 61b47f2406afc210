/*
 * Resolves the lazy owner on each call and returns that owner's ViewModelStore.
 */
package ru.dorrodor.office.ui.acts.person

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(private val owner: Lazy<ViewModelStoreOwner>) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = owner.value.viewModelStore
}
