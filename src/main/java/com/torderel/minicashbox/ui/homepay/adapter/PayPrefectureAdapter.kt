/*
 * Renders area modules as either an image banner or a two-picture cell, chosen by view type, and
 * reports taps through areaCallBack. Each holder looks up its module by layoutPosition when
 * clicked rather than capturing it at bind time, so a click resolves against the module currently
 * at that position. The callback receives the module position, the item's index within the module,
 * the item and a fixed label string.
 */
package com.torderel.minicashbox.ui.homepay.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.torderel.cashbox_net_lib.response.area.ItemModule
import com.torderel.cashbox_net_lib.response.area.PrefectureItemList
import com.torderel.minicashbox.R
import com.torderel.minicashbox.databinding.ViewHomePayPrefectureTwoPicCellBinding
import com.torderel.minicashbox.databinding.ViewPrefectureBannerBinding
import com.torderel.minicashbox.ui.home.adapter.BaseAreaViewHolder
import com.torderel.minicashbox.ui.home.adapter.BasePrefectureAdapter
import com.torderel.minicashbox.ui.widget.ImageBanner
import com.torderel.minicashbox.utils.ImageUrlUtils
import com.torderel.minicashbox.utils.DensityUtils

/**
 * 自定义专区样式
 */
class PayPrefectureAdapter(
    var areaCallBack: (
        outPosition: Int,
        innerPosition: Int,
        data: PrefectureItemList,
        title: String
    ) -> Unit,
) : BasePrefectureAdapter() {

    /**
     * Only the single banner view type builds a BannerViewHolder; every other value, including
     * unknown ones, falls through to the two-picture cell.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseAreaViewHolder {
        return when (viewType) {
            // banner view type
            -1396342996 -> {
                BannerViewHolder(
                    ViewPrefectureBannerBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
            else -> {
                TwoPicCellViewHolder(
                    ViewHomePayPrefectureTwoPicCellBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
        }

    }


    /**
     * 轮播样式
     */
    inner class BannerViewHolder(private val binding: ViewPrefectureBannerBinding) :
        BaseAreaViewHolder(binding.root) {

        /**
         * The click listener and page margin are set once when the holder is created, so bindTo
         * only has to swap the image list.
         */
        init {
            binding.ibBanner.setPageClickListener(object : ImageBanner.IPageClickListener {
                override fun onClick(view: View, position: Int) {
                    // layoutPosition picks the module and the page position picks the item among those shown;
                    // getOrNull turns an out-of-range page into a no-op click.
                    getItem(layoutPosition).prefectureItemList?.filter {
                        !it.imageMainIconUrl.isNullOrBlank()
                    }?.getOrNull(position)?.let {
                        areaCallBack.invoke(layoutPosition, position, it, "banner")
                    }
                }
            })
            // The page gap is given in dp and converted to pixels before it is passed on.
            binding.ibBanner.setBannerPageMargin(DensityUtils.dp2px(binding.root.context, 10f))
        }

        override fun bindTo(module: ItemModule?) {
            // A null or empty module clears the banner images and returns.
            if (null == module || module.prefectureItemList.isNullOrEmpty()) {
                binding.ibBanner.updateImageList(listOf())
                return
            }
            // Uses the same non-blank filter as the click listener, so a page index maps to the
            // same item in both places; for example, items with URLs [a, blank, c] show two pages,
            // and page 1 resolves to c.
            val urlList = module.prefectureItemList?.filter {
                !it.imageMainIconUrl.isNullOrBlank()
            }?.map {
                // The !! cannot fail because the filter above already dropped null and blank URLs.
                it.imageMainIconUrl!!
            } ?: listOf()
            binding.ibBanner.updateImageList(urlList)
        }

    }

    inner class TwoPicCellViewHolder(private val binding: ViewHomePayPrefectureTwoPicCellBinding) :
        BaseAreaViewHolder(binding.root) {
        init {
            // Each image reports a fixed inner index, 0 for the first and 1 for the second; with a
            // one-item list, tapping the second image does nothing because getOrNull(1) is null.
            binding.img1Iv.setOnClickListener {
                getItem(layoutPosition).prefectureItemList?.firstOrNull()?.let {
                    areaCallBack.invoke(layoutPosition, 0, it, "专区")
                }
            }
            binding.img2Iv.setOnClickListener {
                getItem(layoutPosition).prefectureItemList?.getOrNull(1)?.let {
                    areaCallBack.invoke(layoutPosition, 1, it, "专区")
                }
            }
        }

        override fun bindTo(module: ItemModule?) {
            if (null == module || module.prefectureItemList.isNullOrEmpty()) {
                return
            }
            // Only the first two items are shown; any items after the second are ignored.
            val first = module.prefectureItemList?.firstOrNull()
            val second = module.prefectureItemList?.getOrNull(1)
            // Both images use the same drawable for the loading and error states, with 5dp
            // corners.
            ImageUrlUtils.loadNetUrlToView(
                binding.img1Iv,
                first?.imageMainIconUrl,
                placeHolderId = R.drawable.icon_account_page_two_cell_place_hold,
                errorResId = R.drawable.icon_account_page_two_cell_place_hold,
                radiusDp = DensityUtils.dp2px(binding.img1Iv.context, 5f)
            )
            ImageUrlUtils.loadNetUrlToView(
                binding.img2Iv,
                second?.imageMainIconUrl,
                placeHolderId = R.drawable.icon_account_page_two_cell_place_hold,
                errorResId = R.drawable.icon_account_page_two_cell_place_hold,
                radiusDp = DensityUtils.dp2px(binding.img1Iv.context, 5f)
            )
        }

    }

}
