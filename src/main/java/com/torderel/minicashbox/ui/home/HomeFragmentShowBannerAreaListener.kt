/*
 * Forwards a banner page click to the fragment as an area click tagged "banner"; a null item list
 * or out-of-range position is ignored.
 */
package com.torderel.minicashbox.ui.home

import android.view.View
import com.torderel.cashbox_net_lib.response.area.ItemModule
import com.torderel.minicashbox.ui.widget.ImageBanner

class HomeFragmentShowBannerAreaListener(
    private val model: ItemModule,
    private val homeFragment: HomeFragment
) : ImageBanner.IPageClickListener {
    override fun onClick(view: View, position: Int) {
        model.prefectureItemList?.getOrNull(position)?.let {
            homeFragment.handleAreaClick(it, position, "banner")
        }
    }
}
