/*
 * Resolves creation extras in a fixed order: the producer's result if there is one, then the
 * owner's default extras if it has a default factory, else empty extras.
 */
package com.torderel.minicashbox.ui.homepay

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class FragmentExtrasProvider(
	private val extrasProducer: (() -> CreationExtras)?,
	private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras> {
	override fun invoke(): CreationExtras {
		extrasProducer?.let {
			val extrasResult = it()
			if (extrasResult != null) return extrasResult
		}
		// The owner is read from the lazy holder only when this runs, so it is not resolved at
		// construction.
		val owner = ownerDelegate.value
		return if (owner is HasDefaultViewModelProviderFactory) {
			owner.defaultViewModelCreationExtras
		} else {
			CreationExtras.Empty
		}
	}
}
