/*
 * Chooses the view model factory from the lazily resolved owner when it exposes a default factory,
 * otherwise from the fragment.
 */
package com.torderel.minicashbox.ui.homepay

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class FragmentFactoryProvider(
	private val fragment: Fragment,
	private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelProvider.Factory> {
	override fun invoke(): ViewModelProvider.Factory {
		val owner = ownerDelegate.value
		return if (owner is HasDefaultViewModelProviderFactory) {
			owner.defaultViewModelProviderFactory
		} else {
			// An owner that is only a ViewModelStoreOwner has no default factory, so the
			// fragment's own factory is used.
			fragment.defaultViewModelProviderFactory
		}
	}
}
