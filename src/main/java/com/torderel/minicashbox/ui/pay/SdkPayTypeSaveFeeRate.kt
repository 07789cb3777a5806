/*
 * Passes the selected item's feeRateType to the pay view model to be kept as the last choice;
 * suspends, needing a coroutine.
 */
package com.torderel.minicashbox.ui.pay

import com.torderel.cashbox_net_lib_v1.response.pay.MultiFeeRateInfoItem

internal suspend fun PaySettleTypeFragmentV2.saveSdkPayTypeFeeRate(selectFeeRate: MultiFeeRateInfoItem) {
    payViewModel.saveLastSelectFeeRate(selectFeeRate.feeRateType)
}
