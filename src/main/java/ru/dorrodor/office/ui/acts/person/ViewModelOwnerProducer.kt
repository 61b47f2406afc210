/*
 * Calls ownerProducer and casts the result. This throws when the result is null or not a
 * ViewModelStoreOwner.
 */
package ru.dorrodor.office.ui.acts.person

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwnerProducer(private val ownerProducer: () -> Any?) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner = ownerProducer.invoke() as ViewModelStoreOwner
}
