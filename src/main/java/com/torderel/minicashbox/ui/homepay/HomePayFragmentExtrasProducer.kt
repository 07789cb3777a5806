/*
 * Supplies the CreationExtras for view model creation: the caller's producer wins when it returns
 * non-null, otherwise the owner's default extras, otherwise CreationExtras.Empty.
 */
package com.torderel.minicashbox.ui.homepay

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class HomePayFragmentExtrasProducer(private val extrasProducer: Function0<CreationExtras?>?, private val ownerDelegate: Lazy<ViewModelStoreOwner>) : Lambda<CreationExtras>(0), Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        extrasProducer?.invoke()?.let {
            return it
        }

        // The lazy owner is read only when no explicit extras were produced.
        val owner = this.ownerDelegate.value
        val extras = (if (owner is HasDefaultViewModelProviderFactory) 
            owner.defaultViewModelCreationExtras 
        else 
            null)
            ?: CreationExtras.Empty
        return extras
    }

}
