/*
 * Yields the host activity's ViewModelStore, so view models kept there outlive the fragment and
 * can be shared across that activity's fragments.
 */
package com.torderel.minicashbox.ui.paymentcode

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
