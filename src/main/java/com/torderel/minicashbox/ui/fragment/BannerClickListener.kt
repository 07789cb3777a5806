/*
 * Passes banner page clicks to the fragment's area-click handler, tagged with the source "banner".
 */
package com.torderel.minicashbox.ui.fragment

import android.view.View
import com.torderel.cashbox_net_lib.response.area.PrefectureItemList
import com.torderel.minicashbox.ui.widget.ImageBanner

private class BannerClickListener(
    private val itemList: List<PrefectureItemList>,
    private val fragment: AccountFragment
) : ImageBanner.IPageClickListener {

    override fun onClick(view: View, position: Int) {
        // An out-of-range position yields null, and the click is then ignored.
        val item = itemList.getOrNull(position) ?: return
        fragment.handleAreaClick(item, position, "banner")
    }
}
