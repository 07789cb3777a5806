/*
 * Returns the host activity's view model store, so view models kept there share the activity's
 * scope.
 */
package com.torderel.minicashbox.ui.homepay

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityStoreProvider(
	private val fragment: Fragment
) : Function0<ViewModelStore> {
	override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
