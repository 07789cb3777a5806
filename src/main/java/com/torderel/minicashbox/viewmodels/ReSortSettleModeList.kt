/*
 * Returns a new reordered list and does not change the input list.
 */
package com.torderel.minicashbox.viewmodels

import com.torderel.cashbox_net_lib_v1.response.pay.SettleInfoModel

// TONE 排在 TREAL 前，其余随后，并去掉 settleShowFlag 为 "3" 的项
internal fun reSortSettleModeList(settleModelList: List<SettleInfoModel>): List<SettleInfoModel> {
    val newList = arrayListOf<SettleInfoModel>()

    settleModelList.find { it.settleType == "TONE" }?.let { newList.add(it) }
    settleModelList.find { it.settleType == "TREAL" }?.let { newList.add(it) }
    // Only the first TONE and the first TREAL are kept, because every other item of those two
    // types is removed here.
    newList.addAll(settleModelList.filterNot { it.settleType == "TONE" || it.settleType == "TREAL" })

    return newList.filterNot { it.settleShowFlag == "3" }
}
