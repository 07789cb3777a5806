package com.torderel.cashbox_net_lib.request.area

/**
 * 服务中心请求体
 */
data class ServiceCenterRequestBody(
        var userToken: String?
)
