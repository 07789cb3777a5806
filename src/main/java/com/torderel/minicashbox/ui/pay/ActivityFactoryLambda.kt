/*
 * Returns the host activity's default ViewModel factory, read at each call, so the fragment must
 * be attached then.
 */
package com.torderel.minicashbox.ui.pay

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityFactoryLambda(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
