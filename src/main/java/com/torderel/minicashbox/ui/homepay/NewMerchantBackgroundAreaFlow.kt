/*
 * Forwards the new-merchant exclusive background list unchanged to the fragment's
 * showNewMerchantBackgroundArea.
 */
package com.torderel.minicashbox.ui.homepay

import com.torderel.cashbox_net_lib.response.area.PrefectureItemList

/**
 * 功能：新商户专享背景
 */
private fun HomePayFragment.collectNewMerchantBackgroundArea(list: PrefectureItemList) {
    showNewMerchantBackgroundArea(list)
}
