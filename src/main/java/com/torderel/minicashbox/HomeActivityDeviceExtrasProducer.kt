/*
 * Wraps a ViewModel creation-extras lookup for an activity as a zero-argument Kotlin function.
 */
package com.torderel.minicashbox

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class HomeActivityDeviceExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : Lambda<CreationExtras>(0), Function0<CreationExtras> {

    /**
     * A null extrasProducer falls back to the activity's default creation extras.
     */
    override fun invoke(): CreationExtras = extrasProducer?.invoke()
        ?: activity.defaultViewModelCreationExtras

}
