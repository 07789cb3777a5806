/*
 * One insurance option: two descriptions, a premium and nullable fee bounds.
 */
package com.torderel.cashbox_net_lib_v1.response.insurance

data class InsuranceItemResponse(
        var insureS0Desc: String?,
        var premium: Double?,
        var insureT1Desc: String?,
        var maxFee: Double?,
        var minFee: Double?
)
