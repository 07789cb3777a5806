/*
 * Turns the settle response's JSON fee-rate text into a list of items and publishes the list
 * through _multiFeeRateInfoFlow. It then chooses the item to select and passes its index to
 * updateSelectFeeRateInfo.
 */
package com.torderel.minicashbox.viewmodels

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torderel.cashbox_net_lib_v1.response.pay.MultiFeeRateInfoItem
import com.torderel.cashbox_net_lib_v1.response.pay.SettleInfoResponse

internal fun PayViewModel.parseMultiFeeRateInfo(responseBody: SettleInfoResponse) {
    val mutilFeeRateInfo = responseBody.mutilFeeRateInfo
    // Null or empty text gives an empty list without calling Gson.
    val multiFeeRateInfoItems: List<MultiFeeRateInfoItem>? = if (mutilFeeRateInfo.isNullOrEmpty()) {
        ArrayList()
    } else {
        Gson().fromJson(
            mutilFeeRateInfo,
            TypeToken.getParameterized(List::class.java, MultiFeeRateInfoItem::class.java).type
        )
    }
    _multiFeeRateInfoFlow.value = multiFeeRateInfoItems

    // The index is that of the first item whose feeRateType equals defaultFeeRateInfo. Example:
    // for types A, B, C with default B the index is 1, a default D gives 0, and an empty list
    // gives -1.
    val selectIndex: Int = if (!multiFeeRateInfoItems.isNullOrEmpty()) {
        val itemsIndex = multiFeeRateInfoItems
            .mapIndexed { index, item ->
                PayViewModel.FeeRateInfoWrapper(index, item)
            }
            .find { it.info?.feeRateType == responseBody.defaultFeeRateInfo }?.index ?: 0
        itemsIndex
    } else -1

    updateSelectFeeRateInfo(selectIndex)
}
