/*
 * Returns the activity's default ViewModelProvider.Factory each time it is invoked, behaving the
 * same as PrimaryDefaultFactory.
 */
package com.torderel.minicashbox.ui.pay

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class SecondaryDefaultFactory(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
