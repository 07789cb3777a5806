/*
 * Reply model listing bank cards; data stays null unless it is set, so a missing list is not the
 * same as an empty one.
 */
package com.torderel.cashbox_net_lib_v1.response.paymentcode

import com.torderel.cashbox_net_lib_v1.response.Success0Response

data class CardListResponse(
        var data: List<CardItem>? = null
) : Success0Response() {

    data class CardItem(

            var id: String?,

            var userId: String?,

            var cardNo: String?,

            var isDefault: Int?,

            var createTime: String?,

            var updateTime: String?,

            var bankName: String?,

            var bankCode: String?
    ) {
        companion object {
            /**
             * Meant for comparison with isDefault, an Int?, so a null flag never equals this
             * value.
             */
            const val DEFAULT_BANK_CARD = 1
        }
    }
}
