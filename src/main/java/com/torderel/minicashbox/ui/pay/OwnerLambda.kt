/*
 * Turns an untyped owner producer into a ViewModelStoreOwner; the cast throws if the result is not
 * one.
 */
package com.torderel.minicashbox.ui.pay

import androidx.lifecycle.ViewModelStoreOwner

class OwnerLambda(private val ownerProducer: () -> Any?) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer() as ViewModelStoreOwner
    }
}
