/*
 * One settlement mode entry with tab name, settlement name, show flag and type; the description,
 * error code and check-card URL default to null.
 */
package com.torderel.cashbox_net_lib_v1.response.pay

data class SettleInfoModel(
    var serviceTabName: String?,
    var settleName: String?,
    var settleShowFlag: String?,
    var settleType: String?,
    var settleDesc: String? = null,
    var errorCode: String? = null,
    var s0CheckCardUrl: String? = null
) {
    /**
     * The possible settleType values, spelled the same as the property names in
     * SettleDescResponse.
     */
    companion object {
        const val SETTLE_TYPE_TREAL = "TREAL"
        const val SETTLE_TYPE_TONE = "TONE"
        const val SETTLE_TYPE_TZERO = "TZERO"
    }
}
