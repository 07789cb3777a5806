/*
 * Calls the wrapped producer and casts its untyped result to ViewModelStoreOwner; a result of
 * another type makes invoke throw ClassCastException.
 */
package com.torderel.minicashbox.ui.homepay

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class HomePayFragmentOwnerProducer(private val ownerProducer: Function0<*>) : Lambda<ViewModelStoreOwner>(0), Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer() as ViewModelStoreOwner
    }

}
