/*
 * Hands the header right-icon list unchanged to the fragment's showHeadRightIcon.
 */
package com.torderel.minicashbox.ui.homepay

import com.torderel.cashbox_net_lib.response.area.PrefectureItemList

/**
 * 功能：首页标题右侧icon
 */
private fun HomePayFragment.collectHeadRightIconArea(list: PrefectureItemList) {
    showHeadRightIcon(list)
}
