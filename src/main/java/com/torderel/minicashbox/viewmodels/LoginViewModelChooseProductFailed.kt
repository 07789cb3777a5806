package com.torderel.minicashbox.viewmodels

import com.torderel.openplatform.model.UserModel
import com.torderel.openplatform.network.callback.ChooseProductCallback

/**
 * Records the failed model in the flow, then forwards it to onFailed.
 */
internal fun LoginViewModel.chooseProductFailed(callback: ChooseProductCallback): (UserModel) -> Unit =
    {
        _chooseProductFailedFlow.value = it
        callback.onFailed.invoke(it)
    }
