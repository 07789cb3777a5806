/*
 * Forwards the head background entry, null included, to showHeadBackground unchanged.
 */
package com.torderel.minicashbox.ui.fragment

import com.torderel.cashbox_net_lib.response.area.PrefectureItemList

/**
 * 更新背景
 */
internal fun AccountFragment.updateHeadBackground(list: PrefectureItemList?) {
  showHeadBackground(list)
}
