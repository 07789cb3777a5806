/*
 * Returns the ViewModelStore of a lazily resolved owner, which is first resolved on the first
 * invoke rather than at construction.
 */
package com.torderel.minicashbox.ui.home

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class OwnerViewModelStoreProducer(private val ownerDelegate: Lazy<ViewModelStoreOwner>) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore // 获取 OwnerViewModelStore
    }
}
