/*
 * Response holding an optional settlement description for each of three settlement types; any of
 * them may be null.
 */
package com.torderel.cashbox_net_lib_v1.response.pay

import com.torderel.cashbox_net_lib_v1.response.CashBoxResponse

data class SettleDescResponse (
        var TREAL: ItemSettleDesc?,
        var TONE:ItemSettleDesc?,
        var TZERO:ItemSettleDesc?
) : CashBoxResponse() {

    /**
     * Settlement type, title fields and redirect URL for one option; every field is nullable.
     */
    data class ItemSettleDesc(var settleType:String?,var titleType:String?,var titleDesc:String?,var redirectUrl:String?)
}
