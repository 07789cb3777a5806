/*
 * Holds a risk status code and trade amount limits as nullable strings.
 */
package com.torderel.cashbox_net_lib.response.merchant

data class RiskControlInfo(
    var minTradeAmount: String?,
    var riskStatus: Int?,
    var maxTradeAmount: String?,
    var maxS0DailyAmount: String?,
    var s0MinTradeAmount: String?
)
