/*
 * Passes the header background list straight to the fragment's showHeadBackground for display.
 */
package com.torderel.minicashbox.ui.homepay

import com.torderel.cashbox_net_lib.response.area.PrefectureItemList

private fun HomePayFragment.collectHeadBackground(list: PrefectureItemList) {
    //加载背景
    showHeadBackground(list)
}
