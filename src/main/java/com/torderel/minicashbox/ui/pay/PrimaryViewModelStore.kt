/*
 * Supplies the activity's ViewModelStore on each call, so ViewModels created through it are scoped
 * to that activity.
 */
package com.torderel.minicashbox.ui.pay

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class PrimaryViewModelStore(
    private val activity: ComponentActivity
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
