/*
 * Report-payment request: a non-null user token plus a payType string chosen from the constants
 * below.
 */
package com.torderel.cashbox_net_lib.request.pay

/**
 * 上报收款请求入参
 */
data class ReportPayRequestBody(
        /**
         * user token
         */
        var userToken: String,
        /**
         * 收款类型(1,报备全部收款；2,报备pos刷卡；3,报备二维码收款)
         */
        var payType: String
){
        /**
         * Valid payType codes; for example, reporting only QR code payments sends payType "3".
         */
        companion object {
                /**
                 * 全部
                 */
                const val PAY_TYPE_ALL =  "1"
                /**
                 * POS 刷卡
                 */
                const val PAY_TYPE_POS =  "2"
                /**
                 * 二维码收款
                 */
                const val PAY_TYPE_QR_CODE =  "3"
        }
}
