package com.torderel.minicashbox.ui.fragment

import com.torderel.cashbox_net_lib.response.area.ItemModule

/**
 * 更新功能区
 */
internal fun AccountFragment.updatePrefectureArea(list: List<ItemModule>?) {
  // A null list counts as an empty one.
  showPrefectureArea(list.orEmpty())
}
