/*
 * Delegates every invoke to ownerProducer and returns whatever owner it gives at that moment.
 */
package com.torderel.minicashbox.ui.home

import androidx.lifecycle.ViewModelStoreOwner

private class HomeFragmentViewModelsOwner2(
    private val ownerProducer: () -> ViewModelStoreOwner
) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
