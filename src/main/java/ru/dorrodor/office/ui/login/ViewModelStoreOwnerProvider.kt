/*
 * Adapts an untyped producer into a ViewModelStoreOwner supplier by casting each result.
 */
package ru.dorrodor.office.ui.login

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProvider(private val ownerProducer: () -> Any) : () -> ViewModelStoreOwner {
    override fun invoke() = ownerProducer() as ViewModelStoreOwner
}
