/*
 * Nests a token and a list of transaction records inside requestBody.
 */
package com.torderel.cashbox_net_lib.request.pay

data class TransactionCertificateBody(
        var requestBody: RequestBody
){
    data class RequestBody(
            var userToken: String?,
            var data: List<Data>?
    )

    /**
     * Each record's four fields are nullable strings.
     */
    data class Data(
            var dcData: String?,
            var orderSerial: String?,
            var terminalNo: String?,
            var userId: String?
    )
}
