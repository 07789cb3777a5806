package com.torderel.minicashbox

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Supplies the [CreationExtras] from [extrasProducer], falling back to the activity's defaults
 * when there is no producer or it returns none.
 */
class ViewModelExtrasProducer6(private val extrasProducer: (() -> CreationExtras)?,
                               private val activity: ComponentActivity) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // The fallback applies only when no producer was given; a producer's result is always
        // returned unchanged.
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
