/*
 * Response model for a system key configuration, extending BaseSuccess1Response with a nullable
 * Data payload. Data groups a privacy protocol (description, link name, link URL), a
 * sensitive-permission description and an isShow flag. The companion constants supply key strings
 * and the status value for that flag.
 */
package com.torderel.cashbox_net_lib.response.config

import com.torderel.cashbox_net_lib.response.BaseSuccess1Response

data class SystemKeyConfigResponse(var data: Data?) : BaseSuccess1Response() {

    data class Data(
        var privacyProtocol: PrivacyProtocol,
        /**敏感权限，说明*/
        var permissionDesc: PermissionDesc,
        /**是否展示业务员身份别选项,1展示*/
        var isShow: String?
    )

    data class PrivacyProtocol(
        var desc: String?,
        var linkName: String?,
        var linkUrl: String?
    )

    data class PermissionDesc(var desc: String?)

    /**
     * KEY_PERMISSION_DESC and KEY_PRIVACY_PROTOCOL equal the Data property names;
     * STATUS_IS_SHOW_SELF_REGISTER is the isShow string, "1", that means the option is shown.
     */
    companion object {

        /**敏感权限key*/
        const val KEY_PERMISSION_DESC = "permissionDesc"
        /**协议内容*/
        const val KEY_PRIVACY_PROTOCOL = "privacyProtocol"
        /**是否展示业务员身份别*/
        const val KEY_IS_SHOW_SELF_REGISTER = "isShowSelfRegister"
        /**展示*/
        const val STATUS_IS_SHOW_SELF_REGISTER = "1"
    }

}
