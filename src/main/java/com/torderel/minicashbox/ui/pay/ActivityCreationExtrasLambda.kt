/*
 * Gives CreationExtras for activity-scoped ViewModels, preferring the caller's producer over the
 * host activity's defaults.
 */
package com.torderel.minicashbox.ui.pay

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtrasLambda(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // The fallback runs only for a null producer; requireActivity throws once the fragment is
        // detached.
        return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
