/*
 * Supplies view-model creation extras on demand for an activity.
 */
package com.torderel.minicashbox

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ExtrasProvider18(private val extrasProducer: (() -> CreationExtras?)?,private val activity: ComponentActivity): () -> CreationExtras {

    /**
     * A null producer or a null producer result both fall back to the activity's default extras.
     */
    override fun invoke() = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras

}
