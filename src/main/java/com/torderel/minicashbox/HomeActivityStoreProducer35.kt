/*
 * Supplies the activity's ViewModelStore each time it is invoked, as a zero-argument Kotlin
 * function object with no arguments.
 */
package com.torderel.minicashbox

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

class HomeActivityStoreProducer35(private val thisViewModels: ComponentActivity) :
    Lambda<ViewModelStore>(0), Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore = thisViewModels.viewModelStore

}
