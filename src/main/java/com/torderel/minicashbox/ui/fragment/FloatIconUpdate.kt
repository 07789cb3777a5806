/*
 * Shows the floating icon container only for a non-null entry, then loads its image and hooks its
 * click to handleAreaClick.
 */
package com.torderel.minicashbox.ui.fragment

import android.view.View
import com.torderel.cashbox_net_lib.response.area.PrefectureItemList
import com.torderel.commonlib.utils.isNotNullAndBlank
import com.torderel.minicashbox.utils.ImageUrlUtils

/**
 * 更新悬浮图标
 */
internal fun AccountFragment.updateFloatIcon(list: PrefectureItemList?) {
  // Nothing happens at all when the view binding is null.
  binding?.let { binding ->
    binding.lyFloat.visibility = if (list == null) View.GONE else View.VISIBLE
    if (isNotNullAndBlank(list?.imageMainIconUrl)) {
      ImageUrlUtils.loadNetUrlToView(binding.ivFloat, list!!.imageMainIconUrl)
      binding.ivFloat.setOnClickListener {
        handleAreaClick(list, 0, "浮标")
      }
    }
  }
}
