package com.torderel.minicashbox.viewmodels

import com.torderel.openplatform.box.CashBoxContext
import com.torderel.openplatform.model.UserModel
import com.torderel.openplatform.network.callback.ChooseProductCallback
import com.torderel.openplatform.network.model.LoginResponse

/**
 * Records the failure in the flow (self-register when the server says so, with its page), then
 * forwards the model to onFailed.
 */
internal fun LoginViewModel.chooseProductFailed(callback: ChooseProductCallback): (UserModel) -> Unit =
    {
        _chooseProductFailedFlow.value = ChooseProductResult.Failed(
            if (LoginResponse.ERROR_CODE_STATE_PREPARE_REGISTER == it.errorCode) {
                CashBoxContext.LoginResultEntranceKey.SELF_REGISTER.value
            } else {
                CashBoxContext.LoginResultEntranceKey.CHOOSE_PRODUCT.value
            },
            ChooseProductLoginResponse.of(it), BaseFinishData(it.selfRegisterUrl)
        )
        callback.onFailed.invoke(it)
    }
