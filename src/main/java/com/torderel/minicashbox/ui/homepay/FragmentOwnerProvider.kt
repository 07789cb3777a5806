/*
 * Wraps an owner producer as a function, calling the producer again on every invoke with no
 * caching.
 */
package com.torderel.minicashbox.ui.homepay

import androidx.lifecycle.ViewModelStoreOwner

class FragmentOwnerProvider(
	private val ownerProducer: () -> ViewModelStoreOwner
) : Function0<ViewModelStoreOwner> {
	override fun invoke(): ViewModelStoreOwner {
		return ownerProducer()
	}
}
