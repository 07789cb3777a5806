/*
 * Supplies the activity's default ViewModelProvider.Factory on each call, reading it from the
 * activity rather than caching it.
 */
package com.torderel.minicashbox.ui.pay

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class PrimaryDefaultFactory(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
