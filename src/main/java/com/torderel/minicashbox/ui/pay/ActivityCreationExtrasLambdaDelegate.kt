/*
 * Produces extras for an activity-scoped ViewModel: the supplied producer wins, else the host
 * activity's default extras.
 */
package com.torderel.minicashbox.ui.pay

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtrasLambdaDelegate(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // The activity is looked up at each call, so the fragment must be attached when this runs.
        return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
