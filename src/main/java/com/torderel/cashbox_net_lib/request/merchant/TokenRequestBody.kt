/*
 * Pairs the non-null refreshToken and userToken strings in one payload.
 */
package com.torderel.cashbox_net_lib.request.merchant

data class TokenRequestBody(
        var refreshToken: String,
        var userToken: String
)
