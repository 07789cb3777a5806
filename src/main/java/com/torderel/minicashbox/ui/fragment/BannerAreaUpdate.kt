package com.torderel.minicashbox.ui.fragment

import com.torderel.cashbox_net_lib.response.area.PrefectureItemList

/**
 * 更新Banner
 */
internal fun AccountFragment.updateBannerArea(list: List<PrefectureItemList>?) {
  // A null list counts as an empty one.
  showBannerArea(list.orEmpty())
}
