/*
 * Response whose nullable data carries a show flag, image and link URLs and an item name; showFlag
 * is text, matched against SHOW_FLAG_TRUE.
 */
package com.torderel.cashbox_net_lib_v1.response.area

import com.torderel.cashbox_net_lib_v1.response.CashBoxResponse

data class ServiceCenterResponse(var data: Data?) : CashBoxResponse() {

    data class Data(var showFlag: String?, var imgUrl: String?, var skipUrl: String?, var itemName: String?) {

        companion object {
            const val SHOW_FLAG_TRUE = "true"
        }
    }
}
