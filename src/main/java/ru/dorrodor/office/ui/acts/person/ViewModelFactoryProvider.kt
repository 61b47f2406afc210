/*
 * Chooses the view model factory: the owner's default factory when the owner supplies one,
 * otherwise the fragment's default factory.
 */
package ru.dorrodor.office.ui.acts.person

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelFactoryProvider(
    private val fragment: Fragment,
    private val owner: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // Reading owner.value resolves the lazy owner on the first call, so the owner must be
        // producible by then.
        val storeOwner: ViewModelStoreOwner = owner.value
        val factory: HasDefaultViewModelProviderFactory? =
            storeOwner as? HasDefaultViewModelProviderFactory
        return factory?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
