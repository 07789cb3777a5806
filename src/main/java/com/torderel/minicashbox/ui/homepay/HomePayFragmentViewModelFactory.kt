/*
 * Chooses the ViewModelProvider.Factory for view model creation: the lazily resolved owner's
 * default factory when the owner offers one, else the fragment's own default factory.
 */
package com.torderel.minicashbox.ui.homepay

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class HomePayFragmentViewModelFactory(private val fragment: Fragment, private val ownerDelegate: Lazy<ViewModelStoreOwner>) : Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        val owner = ownerDelegate.value
        val hasDefaultViewModelProviderFactory = owner as?
                HasDefaultViewModelProviderFactory
        // The owner can be any ViewModelStoreOwner, so the fragment's factory covers owners that
        // do not implement HasDefaultViewModelProviderFactory.
        val defaultFactory: ViewModelProvider.Factory = hasDefaultViewModelProviderFactory
            ?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
        return defaultFactory

    }

}
