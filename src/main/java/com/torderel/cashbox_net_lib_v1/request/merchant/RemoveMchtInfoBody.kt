/*
 * Wraps a required nested RequestBody whose mchtNo and userName are non-null.
 */
package com.torderel.cashbox_net_lib_v1.request.merchant

data class RemoveMchtInfoBody(
        var requestBody: RequestBody
) {

    data class RequestBody(
            var mchtNo: String,
            var userName: String
    )
}
