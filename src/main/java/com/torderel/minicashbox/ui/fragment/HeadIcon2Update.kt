/*
 * Forwards the second head icon entry, null included, to showHeadIcon2 unchanged.
 */
package com.torderel.minicashbox.ui.fragment

import com.torderel.cashbox_net_lib.response.area.PrefectureItemList

/**
 * 更新头部图标2
 */
internal fun AccountFragment.updateHeadIcon2(list: PrefectureItemList?) {
  showHeadIcon2(list)
}
