/*
 * Returns the activity's ViewModelStore on each call, so view models fetched through it are kept
 * in that activity's store.
 */
package com.torderel.minicashbox

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

class HomeActivityCountlyStoreProducer(private val activity: ComponentActivity) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
    override fun invoke() = activity.viewModelStore
}
