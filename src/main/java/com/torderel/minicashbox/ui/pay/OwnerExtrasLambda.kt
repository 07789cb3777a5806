/*
 * Picks CreationExtras in order: the producer's result, then the lazy owner's default extras if it
 * has any, else CreationExtras.Empty.
 */
package com.torderel.minicashbox.ui.pay

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class OwnerExtrasLambda(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // The inner return leaves invoke at once, so the lazy owner is read only when the producer
        // gives null.
        return extrasProducer?.invoke()?.let {
            return it
        } ?: run {
            val owner = ownerDelegate.value
            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
        }
    }
}
