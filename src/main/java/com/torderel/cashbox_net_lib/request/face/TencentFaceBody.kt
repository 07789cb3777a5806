package com.torderel.cashbox_net_lib.request.face

import com.google.gson.JsonObject

/**
 * 名称: TencentFaceBody
 * 说明: 腾讯人脸请求参数类
 */
data class TencentFaceBody(
        /**平台用户id*/
        var userToken: String?,
        /**系统类型*/
        var sysType:String?,
        var needReplaceParam: JsonObject?,
        /**商户类型*/
        var businessType: String?

)
