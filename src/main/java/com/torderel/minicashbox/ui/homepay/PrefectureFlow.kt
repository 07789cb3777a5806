/*
 * Passes the prefecture module list as-is to the fragment's showPrefectureArea.
 */
package com.torderel.minicashbox.ui.homepay

import com.torderel.cashbox_net_lib.response.area.ItemModule

/**
 * 功能：首页专区
 */
private fun HomePayFragment.collectPrefecture(list: List<ItemModule>) {
    showPrefectureArea(list)
}
