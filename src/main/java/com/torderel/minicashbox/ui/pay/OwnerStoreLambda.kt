/*
 * Gives the ViewModelStore of a lazily resolved owner; reading value forces the owner to be
 * resolved if it was not yet.
 */
package com.torderel.minicashbox.ui.pay

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class OwnerStoreLambda(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
