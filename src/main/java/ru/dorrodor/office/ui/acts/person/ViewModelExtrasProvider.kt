/*
 * Supplies CreationExtras for a view model lookup. It prefers the caller's producer and falls back
 * to the owner's defaults.
 */
package ru.dorrodor.office.ui.acts.person

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelExtrasProvider(
    private val extrasProducer: Function0<CreationExtras?>?,
    private val owner: Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // A null producer, or a producer that returns null, falls through to the owner.
        val extras = if (extrasProducer != null) extrasProducer.invoke() else null
        if (extras != null) {
            return extras
        }
        val storeOwner: ViewModelStoreOwner = owner.value
        val factory: HasDefaultViewModelProviderFactory? =
            storeOwner as? HasDefaultViewModelProviderFactory
        // Owners without default factory support get CreationExtras.Empty.
        return factory?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}
