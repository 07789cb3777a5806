/*
 * Supplies CreationExtras for a ViewModel scoped to the host Activity.
 */
package com.torderel.minicashbox.ui.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

private class HomeFragmentActivityViewModelsExtras2(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // A non-null producer wins; otherwise requireActivity() supplies the defaults and throws
        // if the fragment has no Activity.
        return extrasProducer?.invoke()
            ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
