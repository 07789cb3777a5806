/*
 * Wraps a nullable user token and expiration in data, extending BaseSuccess1Response.
 */
package com.torderel.cashbox_net_lib.response.merchant

import com.torderel.cashbox_net_lib.response.BaseSuccess1Response

data class TokenResponse(
    var data: Data?
) : BaseSuccess1Response() {

    data class Data(
        var userToken: String?,
        var accessExpiration: Long?
    )
}
