/*
 * Returns the activity's ViewModelStore on each call, so for the same activity it matches
 * PrimaryViewModelStore.
 */
package com.torderel.minicashbox.ui.pay

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class SecondaryViewModelStore(
    private val activity: ComponentActivity
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
