/*
 * Casts the producer's result to ViewModelStoreOwner, throwing if it is null or another type.
 */
package ru.dorrodor.office.ui.medical.citizens

import androidx.lifecycle.ViewModelStoreOwner

class StoreOwnerProducer(private val ownerProducer: () -> Any?) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer.invoke() as ViewModelStoreOwner
}
