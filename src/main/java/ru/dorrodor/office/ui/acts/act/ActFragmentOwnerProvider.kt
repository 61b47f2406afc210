/*
 * Wraps an owner producer as a function object, calling the producer again on every invoke without
 * caching its result.
 */
package ru.dorrodor.office.ui.acts.act

import androidx.lifecycle.ViewModelStoreOwner

internal class ActFragmentOwnerProvider(private val ownerProducer: () -> ViewModelStoreOwner) :
    () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
