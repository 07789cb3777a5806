/*
 * Hands out the host activity's default ViewModelProvider factory on each call; requireActivity
 * throws if the fragment is detached.
 */
package com.torderel.minicashbox.ui.pay

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityFactoryLambdaDelegate(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
