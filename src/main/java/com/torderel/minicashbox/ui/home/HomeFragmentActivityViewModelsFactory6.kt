/*
 * Returns the default ViewModelProvider.Factory of the Activity hosting the fragment.
 */
package com.torderel.minicashbox.ui.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

private class HomeFragmentActivityViewModelsFactory6(
    private val fragment: Fragment
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // This fails with IllegalStateException while the fragment has no Activity.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
