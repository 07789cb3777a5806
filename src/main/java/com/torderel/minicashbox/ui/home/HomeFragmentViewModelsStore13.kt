/*
 * Returns the ViewModelStore of the lazily resolved owner; the first invoke runs the delegate's
 * initialiser if it has not run yet.
 */
package com.torderel.minicashbox.ui.home

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

private class HomeFragmentViewModelsStore13(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
