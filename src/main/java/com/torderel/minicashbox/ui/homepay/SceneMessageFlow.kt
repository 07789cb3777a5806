/*
 * Hands the scene message list unchanged to the fragment's showSceneMessageArea.
 */
package com.torderel.minicashbox.ui.homepay

import com.torderel.cashbox_net_lib.response.area.PrefectureItemList

/**
 * 功能：首页场景消息区域
 */
private fun HomePayFragment.collectSceneMessage(list: PrefectureItemList) {
    showSceneMessageArea(list)
}
