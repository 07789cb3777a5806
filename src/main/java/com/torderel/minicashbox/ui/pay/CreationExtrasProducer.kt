/*
 * Supplies CreationExtras for creating a ViewModel: the given producer's result, or the activity's
 * default extras when no producer is given.
 */
package com.torderel.minicashbox.ui.pay

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
