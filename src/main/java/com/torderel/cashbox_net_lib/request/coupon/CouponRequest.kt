/*
 * Mutable holder pairing a nullable user token with a nullable wechatSource value.
 */
package com.torderel.cashbox_net_lib.request.coupon

data class CouponRequest(
    var userToken: String?,
    var wechatSource: String?

)
