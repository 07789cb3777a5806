package com.torderel.cashbox_net_lib.request.area

/**
 * 拉取本地化配置的请求体
 */
data class AreaConfigRequestBody(
        var moduleIds: String?,
        var userToken: String?,
        var source: String?
)
