/*
 * Saves the selected item's feeRateType through the pay view model; other fields of the item are
 * ignored.
 */
package com.torderel.minicashbox.ui.pay

import com.torderel.cashbox_net_lib_v1.response.pay.MultiFeeRateInfoItem

internal suspend fun PaySettleTypeFragmentV2.saveNormalPayTypeFeeRate(selectFeeRate: MultiFeeRateInfoItem) {
    payViewModel.saveLastSelectFeeRate(selectFeeRate.feeRateType)
}
