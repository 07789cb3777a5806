/*
 * Forwards the floating-ad list unchanged to the fragment's showFloatAdArea.
 */
package com.torderel.minicashbox.ui.homepay

import com.torderel.cashbox_net_lib.response.area.PrefectureItemList

/**
 * 功能：首页悬浮广告
 */
private fun HomePayFragment.collectFloatAd(list: PrefectureItemList) {
    showFloatAdArea(list)
}
