/*
 * Forwards the avatar entry, null included, to AccountFragment.showAvatar.
 */
package com.torderel.minicashbox.ui.fragment

import com.torderel.cashbox_net_lib.response.area.PrefectureItemList

/**
 * avatar
 */
internal fun AccountFragment.updateAvatar(list: PrefectureItemList?) {
  showAvatar(list)
}
