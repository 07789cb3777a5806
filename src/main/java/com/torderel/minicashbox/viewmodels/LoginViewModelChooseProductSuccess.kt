/*
 * Every result, whatever its guide type, is published to the success flow under the choose-product
 * entrance key.
 */
package com.torderel.minicashbox.viewmodels

import com.torderel.openplatform.box.CashBoxContext
import com.torderel.openplatform.model.UserModel
import com.torderel.openplatform.network.callback.ChooseProductCallback

/**
 * 登录引导类型为 "1" 时只更新结果流，不回调 onSuccess
 */
internal fun LoginViewModel.chooseProductSuccess(callback: ChooseProductCallback): (UserModel?) -> Unit =
    {
        _chooseProductSuccessFlow.value = ChooseProductResult.Success(
            CashBoxContext.LoginResultEntranceKey.CHOOSE_PRODUCT.value, ChooseProductLoginResponse.of(it)
        )
        if ("1" != it?.loginGuideInfo?.type) {
            // A null user or guide info also reaches here, so onSuccess may receive null.
            callback.onSuccess.invoke(it)
        }
    }
