package com.torderel.minicashbox.ui.fragment

import com.torderel.cashbox_net_lib.response.area.PrefectureItemList

/**
 * 更新服务区域
 */
internal fun AccountFragment.updateServiceArea(list: List<PrefectureItemList>?) {
  // A null list counts as an empty one.
  showServiceArea(list.orEmpty())
}
