/*
 * Wraps a non-null user token inside a nested requestBody object.
 */
package com.torderel.cashbox_net_lib.request.pay

data class TokenTransformSessionBody(
        var requestBody: Body
) {
    data class Body(var userToken: String)
}
