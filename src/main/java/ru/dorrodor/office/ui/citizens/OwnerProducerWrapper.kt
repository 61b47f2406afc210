/*
 * Passes each call on to the wrapped owner supplier, so this wrapper keeps no owner.
 */
package ru.dorrodor.office.ui.citizens

import androidx.lifecycle.ViewModelStoreOwner

internal class OwnerProducerWrapper(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
    override fun invoke() = ownerProducer()
}
