package com.torderel.minicashbox.viewmodels

import com.torderel.openplatform.model.UserModel
import com.torderel.openplatform.network.model.BaseResponse
import com.torderel.openplatform.network.model.LoginResponse

/**
 * The server's answer to choosing a product: the guide to another app, if any, and whether
 * moving there is forced.
 */
class ChooseProductLoginResponse(val dataStack: DataStack?) : BaseResponse() {

    class DataStack(val loginVos: LoginVos?)

    class LoginVos(
        val guideFinishInfos: List<LoginResponse.LoginGuideInfo>?,
        val forcedTransformFlag: Boolean?,
        val userModel: UserModel?
    )
}
