/*
 * Forwards the first head icon entry, null included, to showHeadIcon1.
 */
package com.torderel.minicashbox.ui.fragment

import com.torderel.cashbox_net_lib.response.area.PrefectureItemList

/**
 * 更新头部图标
 */
internal fun AccountFragment.updateHeadIcon1(list: PrefectureItemList?) {
  showHeadIcon1(list)
}
