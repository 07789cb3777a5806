/*
 * Response carrying the settlement mode list plus fee-rate and risk-control info; every field
 * defaults to null.
 */
package com.torderel.cashbox_net_lib_v1.response.pay

import com.torderel.cashbox_net_lib_v1.response.CashBoxResponse

data class SettleInfoResponse (
    var mutilFeeRateInfo: String? = null,
    var settleModeList: List<SettleInfoModel>? = null,
    var defaultFeeRateInfo: String?= null,
    var riskControlInfo: RiskControlInfo? = null
) : CashBoxResponse()
