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

    companion object {
        /** Built from what the SDK answers: the model's guide, forced when its error code and type both say so. */
        fun of(userModel: UserModel?) = ChooseProductLoginResponse(DataStack(LoginVos(
            listOfNotNull(userModel?.loginGuideInfo),
            LoginResponse.LoginGuideInfo.ERROR_CODE_TYPE_FORCE == userModel?.errorCode &&
                LoginResponse.LoginGuideInfo.TYPE_FORCE == userModel.loginGuideInfo?.type,
            userModel
        )))
    }
}
