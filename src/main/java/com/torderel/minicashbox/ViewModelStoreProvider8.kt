/*
 * Turns a ComponentActivity into a no-argument function returning its ViewModelStore.
 */
package com.torderel.minicashbox

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider8(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        // Read on each invoke; only the activity is kept.
        return activity.viewModelStore
    }
}
