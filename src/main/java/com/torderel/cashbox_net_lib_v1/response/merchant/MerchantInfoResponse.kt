package com.torderel.cashbox_net_lib_v1.response.merchant

import com.torderel.cashbox_net_lib.response.merchant.RiskControlInfo
import com.torderel.cashbox_net_lib_v1.response.CashBoxResponse

/*
 * 商户信息
 */
data class MerchantInfoResponse(
        var merchInfo: MerchantInfo?,
        var riskControlInfo: RiskControlInfo?,
        var deviceUpIntervalDays: Int?,
        var signUrl: String?
) : CashBoxResponse()
