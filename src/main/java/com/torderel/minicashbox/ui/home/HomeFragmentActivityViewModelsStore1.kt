package com.torderel.minicashbox.ui.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * Supplies the [ViewModelStore] of the Activity hosting the Fragment.
 */
private class HomeFragmentActivityViewModelsStore1(
    private val fragment: Fragment
) : Function0<ViewModelStore> {
    /**
     * Throws IllegalStateException if the fragment is detached, so invoke only while it is
     * attached.
     */
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
