package com.torderel.cashbox_net_lib_v1.response.pay

/**
 * One fee rate the merchant may choose, as listed in SettleInfoResponse.mutilFeeRateInfo.
 */
data class MultiFeeRateInfoItem(
    var feeRateType: String?,
    var desc: String?
)
