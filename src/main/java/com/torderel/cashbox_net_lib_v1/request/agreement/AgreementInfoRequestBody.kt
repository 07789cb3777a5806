/*
 * Wraps an itemKey in a nested RequestBody for fetching agreement content.
 */
package com.torderel.cashbox_net_lib_v1.request.agreement

/**
 * 公共接口-获取协议内容 requestBody
 */
data class AgreementInfoRequestBody(private val requestBody: RequestBody) {
    data class RequestBody(var itemKey: String)
}
