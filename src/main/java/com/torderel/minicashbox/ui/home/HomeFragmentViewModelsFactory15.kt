/*
 * Picks the factory for a ViewModel whose owner is held in a Lazy delegate.
 */
package com.torderel.minicashbox.ui.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

private class HomeFragmentViewModelsFactory15(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // Prefers the owner's default factory when the owner implements
        // HasDefaultViewModelProviderFactory, and otherwise falls back to the fragment's default
        // factory.
        return (ownerDelegate.value as? HasDefaultViewModelProviderFactory)
            ?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
    }
}
