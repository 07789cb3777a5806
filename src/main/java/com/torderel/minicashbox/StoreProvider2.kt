/*
 * Returns the activity's view-model store, looked up on each invocation, not at construction.
 */
package com.torderel.minicashbox

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class StoreProvider2(private val activity: ComponentActivity): () -> ViewModelStore {

    override fun invoke() = activity.viewModelStore

}
