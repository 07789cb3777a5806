package com.torderel.cashbox_net_lib.request.agreement

/**
 * 登录协议请求实体类
 */
data class LoginAgreementBody(
    var source: String
)
