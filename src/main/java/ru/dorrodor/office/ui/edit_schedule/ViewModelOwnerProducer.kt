/*
 * Wraps an owner supplier and calls it again on every invoke, without caching the owner it
 * returns.
 */
package ru.dorrodor.office.ui.edit_schedule

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwnerProducer(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {

    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }

}
