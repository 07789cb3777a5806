/*
 * Wraps one mutable RequestBody instance, whose nested class declares no members.
 */
package com.torderel.cashbox_net_lib.request.domain

data class DomainNameRequestBody(
    var requestBody: RequestBody
) {

    class RequestBody {




    }

}
