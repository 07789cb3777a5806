/*
 * Returns the ViewModelStore of the owner held by the lazy delegate, resolving that owner on the
 * first call if it is not resolved yet.
 */
package com.torderel.minicashbox.ui.homepay

import androidx.lifecycle.ViewModelStore
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import androidx.lifecycle.ViewModelStoreOwner

class HomePayFragmentStoreProducer(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }

}
