/*
 * Lets callers fetch the activity's ViewModelStore lazily by invoking this function object.
 */
package com.torderel.minicashbox.ui.pay

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider2(
    private val activity: ComponentActivity
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
