/*
 * Returns the activity's default view-model factory, read on each invocation rather than at
 * construction.
 */
package com.torderel.minicashbox

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class FactoryProvider10(private val activity: ComponentActivity): () -> ViewModelProvider.Factory {

    override fun invoke() = activity.defaultViewModelProviderFactory

}
