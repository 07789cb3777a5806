/*
 * Turns a ComponentActivity into a no-argument function returning its default ViewModel factory.
 */
package com.torderel.minicashbox

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProvider7(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Read afresh on every invoke; only the activity is kept.
        return activity.defaultViewModelProviderFactory
    }
}
