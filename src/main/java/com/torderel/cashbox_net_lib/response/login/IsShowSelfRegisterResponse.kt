/*
 * Response model telling the client whether to show the self-registration entry; the answer is
 * read from configInfos.isShow.
 */
package com.torderel.cashbox_net_lib.response.login

import com.torderel.cashbox_net_lib.response.BaseSuccess1Response

/**
 * Description : 响应
 *
 */
data class IsShowSelfRegisterResponse(
        /**
         * 是否展示自助开通入口
         */
        var configInfos: ConfigInfos?
) : BaseSuccess1Response() {

    data class ConfigInfos(var isShow: String? //是否需要展示注册通道入口 1:是,其他不是
    ) {
        companion object {
            /**
             * Only this exact string means show; any other value, including null, means hide.
             */
            const val VALUE_IS_SHOW = "1"
        }
    }
}
