/*
 * Stores only the feeRateType of the chosen item as the last selected rate; suspends, so call it
 * from a coroutine.
 */
package com.torderel.minicashbox.ui.pay

import com.torderel.cashbox_net_lib_v1.response.pay.MultiFeeRateInfoItem

internal suspend fun PaySettleTypeFragmentV2.saveNfcTouchTypeFeeRate(selectFeeRate: MultiFeeRateInfoItem) {
    payViewModel.saveLastSelectFeeRate(selectFeeRate.feeRateType)
}
