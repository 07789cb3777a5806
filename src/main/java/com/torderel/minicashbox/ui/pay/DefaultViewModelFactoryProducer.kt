/*
 * Picks the ViewModelProvider.Factory that a ViewModel lookup should use, preferring the lazily
 * resolved owner's default factory and falling back to the fragment's own.
 */
package com.torderel.minicashbox.ui.pay

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Supplies the owner's default factory when it has one, else the fragment's.
 */
class DefaultViewModelFactoryProducer(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // Reading value here resolves the lazy owner only when a factory is first requested.
        val ownerProducer = ownerDelegate.value
        // Owners without a default factory get the fragment's factory.
        return when (ownerProducer) {
            is HasDefaultViewModelProviderFactory -> ownerProducer.defaultViewModelProviderFactory
            else -> fragment.defaultViewModelProviderFactory
        }
    }
}
