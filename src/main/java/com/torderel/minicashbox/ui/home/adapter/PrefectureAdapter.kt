/*
 * Builds and binds the rows of a list of area modules. onCreateViewHolder maps each view-type code
 * to one of nine layout bindings and a matching inner holder. Each holder's bindTo fills a title,
 * a "more" control and up to six image slots from one ItemModule. Click listeners are installed
 * once in each holder's init block, and on every tap they look the module up again through
 * getItem(layoutPosition), so they act on whatever module sits at the holder's position when
 * tapped. A tap on an image slot sends the row position, the slot's index in prefectureItemList
 * and that entry to areaCallBack, and a tap on the more control sends the row and the whole module
 * to moreCallBack.
 */
package com.torderel.minicashbox.ui.home.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.torderel.cashbox_net_lib.response.area.ItemModule
import com.torderel.cashbox_net_lib.response.area.PrefectureItemList
import com.torderel.minicashbox.R
import com.torderel.minicashbox.databinding.ViewPrefectureBannerBinding
import com.torderel.minicashbox.databinding.ViewPrefectureFiveBinding
import com.torderel.minicashbox.databinding.ViewPrefectureFourPicCellBinding
import com.torderel.minicashbox.databinding.ViewPrefectureOnePicCellBinding
import com.torderel.minicashbox.databinding.ViewPrefectureSignBinding
import com.torderel.minicashbox.databinding.ViewPrefectureSix1Binding
import com.torderel.minicashbox.databinding.ViewPrefectureSix2Binding
import com.torderel.minicashbox.databinding.ViewPrefectureThreePicCellBinding
import com.torderel.minicashbox.databinding.ViewPrefectureTwoPicCellBinding
import com.torderel.minicashbox.ui.widget.ImageBanner
import com.torderel.minicashbox.utils.ImageUrlUtils
import com.torderel.minicashbox.utils.DensityUtils

/**
 * Both callbacks are var properties. The inner holders read them through the adapter at tap time
 * rather than copying them, so a replacement assigned later also takes effect for holders that
 * already exist. areaCallBack receives (row position, index within the module's
 * prefectureItemList, tapped entry), and moreCallBack receives (row position, module).
 */
class PrefectureAdapter(
    var areaCallBack: (Int, Int, PrefectureItemList) -> Unit,
    var moreCallBack: (Int, ItemModule) -> Unit
) : BasePrefectureAdapter() {


    /**
     * Each branch inflates with attachToRoot set to false, because the list attaches the returned
     * holder's root itself. The parent is still passed so the layout's root parameters are
     * resolved against it. Only the Int code chooses the layout; the item data plays no part here.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseAreaViewHolder {
        // A val that must be set exactly once on every path. The else branch below is what lets
        // Kotlin prove it definitely assigned before the return.
        val mBinding: BaseAreaViewHolder
        // One inflater from the parent's context, so every inflated layout uses that context's
        // theme and resources.
        val from = LayoutInflater.from(parent.context)
        // area view types; unknown types fall back to the two-picture cell
        when (viewType) {
            -1909522043 -> {
                val binding = ViewPrefectureOnePicCellBinding.inflate(from, parent, false)
                mBinding = OnePicCelViewHolder(binding)
            }
            -1119415790 -> {
                val binding = ViewPrefectureTwoPicCellBinding.inflate(from, parent, false)
                mBinding = TwoPicCellViewHolder(binding)
            }
            -27625756 -> {
                val binding = ViewPrefectureThreePicCellBinding.inflate(from, parent, false)
                mBinding = ThreePicCellViewHolder(binding)
            }
            -1033825172 -> {
                val binding = ViewPrefectureFourPicCellBinding.inflate(from, parent, false)
                mBinding = FourPicCellViewHolder(binding)
            }
            // The five-image layout pairs with the holder that names its views ivFirst…ivFifth and
            // its title tvFirstTitle, not img1Iv/titleTv.
            1487310617 -> {
                val binding = ViewPrefectureFiveBinding.inflate(from, parent, false)
                mBinding = FivePicCellViewHolder(binding)
            }
            // 1137826825 and 1137826826 differ by one and select two different six-image layouts,
            // so swapping the codes swaps the layouts without any error.
            1137826825 -> {
                val binding = ViewPrefectureSix1Binding.inflate(from, parent, false)
                mBinding = SixPicCell1ViewHolder(binding)
            }
            1137826826 -> {
                val binding = ViewPrefectureSix2Binding.inflate(from, parent, false)
                mBinding = SixPicCell2ViewHolder(binding)
            }
            // The "sign" layout is the only one that also shows a subtitle and labels its more
            // control from moreName.
            461000475 -> {
                val binding = ViewPrefectureSignBinding.inflate(from, parent, false)
                mBinding = PersonalTwoCellViewHolder(binding)
            }
            -1396342996 -> {
                // The banner row has no title or more control. Its holder passes image URLs to an
                // ImageBanner instead of fixed image views.
                val binding = ViewPrefectureBannerBinding.inflate(from, parent, false)
                mBinding = BannerViewHolder(binding)
            }
            else -> {
                val binding = ViewPrefectureTwoPicCellBinding.inflate(from, parent, false)
                mBinding = TwoPicCellViewHolder(binding)
            }
        }

        // Always non-null here, since each branch, including the fallback, assigns a holder.
        return mBinding
    }

    /**
     * Four-image row. It is the only grid holder that changes image visibility, showing a slot
     * only when the list has an entry at that index.
     */
    inner class OnePicCelViewHolder(private val binding: ViewPrefectureOnePicCellBinding) : BaseAreaViewHolder(binding.root) {


        override fun bindTo(itemModule: ItemModule?) {

            // A null module or null title sets the text to null, which clears any title left from
            // the previous bind.
            binding.titleTv.text = itemModule?.title

            // Visible only when moreUrl is non-blank. A null, empty or whitespace-only value hides
            // it with GONE, so it takes no space.
            binding.moreTv.visibility = if (itemModule?.moreUrl.isNullOrBlank().not()) View.VISIBLE else View.GONE

            // A null or empty list skips this whole block, so the four image views keep the
            // visibility and images set by the previous bind of this holder.
            itemModule?.prefectureItemList?.takeIf { it.isNotEmpty() }?.let { list ->


                list.firstOrNull()?.let {
                    // Example: a list of two entries leaves img1Iv and img2Iv visible and sets
                    // img3Iv and img4Iv to GONE.
                    binding.img1Iv.visibility = View.VISIBLE
                }?:let {
                    binding.img1Iv.visibility = View.GONE
                }
                // The load call still runs for a slot that was just hidden and then receives a
                // null URL from firstOrNull/getOrNull.
                ImageUrlUtils.loadNetUrlToView(binding.img1Iv, list.firstOrNull()?.imageMainIconUrl, placeHolderId = R.drawable.icon_home_page_ad_place_holder1)

                list.getOrNull(1)?.let {
                    binding.img2Iv.visibility = View.VISIBLE
                }?:let {
                    binding.img2Iv.visibility = View.GONE
                }
                ImageUrlUtils.loadNetUrlToView(binding.img2Iv, list.getOrNull(1)?.imageMainIconUrl, placeHolderId = R.drawable.icon_home_page_ad_place_holder1)

                list.getOrNull(2)?.let {
                    binding.img3Iv.visibility = View.VISIBLE
                }?:let {
                    binding.img3Iv.visibility = View.GONE
                }
                ImageUrlUtils.loadNetUrlToView(binding.img3Iv, list.getOrNull(2)?.imageMainIconUrl, placeHolderId = R.drawable.icon_home_page_ad_place_holder1)

                list.getOrNull(3)?.let {
                    binding.img4Iv.visibility = View.VISIBLE
                }?:let {
                    binding.img4Iv.visibility = View.GONE
                }
                ImageUrlUtils.loadNetUrlToView(binding.img4Iv, list.getOrNull(3)?.imageMainIconUrl, placeHolderId = R.drawable.icon_home_page_ad_place_holder1)

            }
        }

        /**
         * Listeners are set here, once per holder, rather than in bindTo, so rebinding a recycled
         * holder doesn't add more listeners. Each listener resolves its module at tap time.
         */
        init {
            binding.apply {
                img1Iv.setOnClickListener {
                    // The 0 passed below and the 1–3 in the later listeners are indexes into
                    // prefectureItemList. A tap does nothing when the list is null or has no entry
                    // at that index.
                    getItem(layoutPosition).prefectureItemList?.let {
                        it.firstOrNull()?.apply {
                            areaCallBack(layoutPosition, 0, this)
                        }
                    }
                }
                img2Iv.setOnClickListener {
                    getItem(layoutPosition).prefectureItemList?.let {
                        it.getOrNull(1)?.apply {
                            areaCallBack(layoutPosition, 1, this)
                        }
                    }
                }
                img3Iv.setOnClickListener {
                    getItem(layoutPosition).prefectureItemList?.let {
                        it.getOrNull(2)?.apply {
                            areaCallBack(layoutPosition, 2, this)
                        }
                    }
                }
                img4Iv.setOnClickListener {
                    getItem(layoutPosition).prefectureItemList?.let {
                        it.getOrNull(3)?.apply {
                            areaCallBack(layoutPosition, 3, this)
                        }
                    }
                }
                // Sends the whole module, not a single entry, along with the row position.
                moreTv.setOnClickListener {
                    moreCallBack(layoutPosition, getItem(layoutPosition))
                }
            }
        }
    }

    /**
     * Two-image row. It never changes image visibility, so both image views stay in the layout
     * even when the list has one entry. The second slot then gets a null URL and its own
     * placeholder.
     */
    inner class TwoPicCellViewHolder(private val binding: ViewPrefectureTwoPicCellBinding) : BaseAreaViewHolder(binding.root) {

        init {
            binding.apply {
                // Same position-at-tap lookup as the other holders: index 0 for the first image
                // and 1 for the second.
                img1Iv.setOnClickListener {
                    getItem(layoutPosition).prefectureItemList?.let {
                        it.firstOrNull()?.apply {
                            areaCallBack(layoutPosition, 0, this)
                        }
                    }
                }
                img2Iv.setOnClickListener {
                    getItem(layoutPosition).prefectureItemList?.let {
                        it.getOrNull(1)?.apply {
                            areaCallBack(layoutPosition, 1, this)
                        }
                    }
                }
                // This listener is set even when moreUrl is blank. bindTo only hides the view, and
                // a view with GONE visibility receives no taps.
                moreTv.setOnClickListener {
                    moreCallBack(layoutPosition, getItem(layoutPosition))
                }
            }
        }

        override fun bindTo(itemModule: ItemModule?) {

            // Null title clears the text.
            binding.titleTv.text = itemModule?.title

            binding.moreTv.visibility = if (itemModule?.moreUrl.isNullOrBlank().not()) View.VISIBLE else View.GONE


            // Each slot has its own placeholder drawable (…_2_1 for the first, …_2_2 for the
            // second). A null or empty list loads nothing and leaves the previous images in place.
            itemModule?.prefectureItemList?.takeIf { it.isNotEmpty() }?.let { list ->

                ImageUrlUtils.loadNetUrlToView(binding.img1Iv, list.firstOrNull()?.imageMainIconUrl, placeHolderId = R.drawable.icon_home_page_place_holder_2_1)

                ImageUrlUtils.loadNetUrlToView(binding.img2Iv, list.getOrNull(1)?.imageMainIconUrl, placeHolderId = R.drawable.icon_home_page_place_holder_2_2)
            }
        }
    }

    /**
     * Three-image row, wired like the two-image one with a third index (2).
     */
    inner class ThreePicCellViewHolder(private val binding: ViewPrefectureThreePicCellBinding) : BaseAreaViewHolder(binding.root) {

        init {
            binding.apply {
                img1Iv.setOnClickListener {
                    getItem(layoutPosition).prefectureItemList?.let {
                        it.firstOrNull()?.apply {
                            areaCallBack(layoutPosition, 0, this)
                        }
                    }
                }
                img2Iv.setOnClickListener {
                    getItem(layoutPosition).prefectureItemList?.let {
                        it.getOrNull(1)?.apply {
                            areaCallBack(layoutPosition, 1, this)
                        }
                    }
                }
                img3Iv.setOnClickListener {
                    getItem(layoutPosition).prefectureItemList?.let {
                        it.getOrNull(2)?.apply {
                            areaCallBack(layoutPosition, 2, this)
                        }
                    }
                }
                moreTv.setOnClickListener {
                    moreCallBack(layoutPosition, getItem(layoutPosition))
                }
            }
        }

        /**
         * Title and more control follow the same rules as the one- and two-image rows: null clears
         * the title, and blank moreUrl hides more.
         */
        override fun bindTo(itemModule: ItemModule?) {

            binding.titleTv.text = itemModule?.title

            binding.moreTv.visibility = if (itemModule?.moreUrl.isNullOrBlank().not()) View.VISIBLE else View.GONE

            // The first slot uses the …_3_1 placeholder, and slots two and three share …_2_1. A
            // list shorter than three passes null URLs to the remaining slots.
            itemModule?.prefectureItemList?.takeIf { it.isNotEmpty() }?.let { list ->
                ImageUrlUtils.loadNetUrlToView(binding.img1Iv, list.firstOrNull()?.imageMainIconUrl, placeHolderId = R.drawable.icon_home_page_place_holder_3_1)
                ImageUrlUtils.loadNetUrlToView(binding.img2Iv, list.getOrNull(1)?.imageMainIconUrl, placeHolderId = R.drawable.icon_home_page_place_holder_2_1)
                ImageUrlUtils.loadNetUrlToView(binding.img3Iv, list.getOrNull(2)?.imageMainIconUrl, placeHolderId = R.drawable.icon_home_page_place_holder_2_1)
            }
        }
    }

    /**
     * Four-image row without the visibility handling of OnePicCelViewHolder. All four image views
     * stay in the layout whatever the list length.
     */
    inner class FourPicCellViewHolder(private val binding: ViewPrefectureFourPicCellBinding) : BaseAreaViewHolder(binding.root){


        init {
            binding.apply {
                // Indexes 0–3 below match the slot order img1Iv…img4Iv. A slot past the end of the
                // list ignores taps.
                img1Iv.setOnClickListener {
                    getItem(layoutPosition).prefectureItemList?.let {
                        it.firstOrNull()?.apply {
                            areaCallBack(layoutPosition, 0, this)
                        }
                    }
                }
                img2Iv.setOnClickListener {
                    getItem(layoutPosition).prefectureItemList?.let {
                        it.getOrNull(1)?.apply {
                            areaCallBack(layoutPosition, 1, this)
                        }
                    }
                }
                img3Iv.setOnClickListener {
                    getItem(layoutPosition).prefectureItemList?.let {
                        it.getOrNull(2)?.apply {
                            areaCallBack(layoutPosition, 2, this)
                        }
                    }
                }
                img4Iv.setOnClickListener {
                    getItem(layoutPosition).prefectureItemList?.let {
                        it.getOrNull(3)?.apply {
                            areaCallBack(layoutPosition, 3, this)
                        }
                    }
                }
                moreTv.setOnClickListener {
                    moreCallBack(layoutPosition, getItem(layoutPosition))
                }
            }
        }

        /**
         * Binding order doesn't matter here. Each view is set independently from the same module.
         */
        override fun bindTo(itemModule: ItemModule?) {

            binding.titleTv.text = itemModule?.title

            binding.moreTv.visibility = if (itemModule?.moreUrl.isNullOrBlank().not()) View.VISIBLE else View.GONE

            // The first slot shares the one-image row's placeholder, and the other three use
            // …_4_2.
            itemModule?.prefectureItemList?.takeIf { it.isNotEmpty() }?.let { list ->

                ImageUrlUtils.loadNetUrlToView(binding.img1Iv, list.firstOrNull()?.imageMainIconUrl, placeHolderId = R.drawable.icon_home_page_ad_place_holder1)
                ImageUrlUtils.loadNetUrlToView(binding.img2Iv, list.getOrNull(1)?.imageMainIconUrl, placeHolderId = R.drawable.icon_home_page_place_holder_4_2)
                ImageUrlUtils.loadNetUrlToView(binding.img3Iv, list.getOrNull(2)?.imageMainIconUrl, placeHolderId = R.drawable.icon_home_page_place_holder_4_2)
                ImageUrlUtils.loadNetUrlToView(binding.img4Iv, list.getOrNull(3)?.imageMainIconUrl, placeHolderId = R.drawable.icon_home_page_place_holder_4_2)
            }
        }

    }

    /**
     * Five-image row. The view names differ (ivFirst…ivFifth, tvFirstTitle, tvMore), but the
     * wiring matches the other grid holders, with indexes 0–4.
     */
    inner class FivePicCellViewHolder(private val binding: ViewPrefectureFiveBinding) : BaseAreaViewHolder(binding.root){
        init {
            binding.apply {
                ivFirst.setOnClickListener {
                    getItem(layoutPosition).prefectureItemList?.let {
                        it.firstOrNull()?.apply {
                            areaCallBack(layoutPosition, 0, this)
                        }
                    }
                }
                ivSecond.setOnClickListener {
                    getItem(layoutPosition).prefectureItemList?.let {
                        it.getOrNull(1)?.apply {
                            areaCallBack(layoutPosition, 1, this)
                        }
                    }
                }
                ivThird.setOnClickListener {
                    getItem(layoutPosition).prefectureItemList?.let {
                        it.getOrNull(2)?.apply {
                            areaCallBack(layoutPosition, 2, this)
                        }
                    }
                }
                ivFourth.setOnClickListener {
                    getItem(layoutPosition).prefectureItemList?.let {
                        it.getOrNull(3)?.apply {
                            areaCallBack(layoutPosition, 3, this)
                        }
                    }
                }
                // The highest index any five-slot tap can report is 4. A list of four or fewer
                // makes this slot ignore taps.
                ivFifth.setOnClickListener {
                    getItem(layoutPosition).prefectureItemList?.let {
                        it.getOrNull(4)?.apply {
                            areaCallBack(layoutPosition, 4, this)
                        }
                    }
                }
                tvMore.setOnClickListener {
                    moreCallBack(layoutPosition, getItem(layoutPosition))
                }
            }
        }
        /**
         * The title goes into tvFirstTitle. This layout has no second title.
         */
        override fun bindTo(itemModule: ItemModule?) {

            binding.tvFirstTitle.text = itemModule?.title

            binding.tvMore.visibility = if (itemModule?.moreUrl.isNullOrBlank().not()) View.VISIBLE else View.GONE

            // The top three slots use …_4_2 and the bottom two use …_5_2_bottom. With a list of
            // three entries, the last two slots receive null URLs.
            itemModule?.prefectureItemList?.takeIf { it.isNotEmpty() }?.let { list ->

                ImageUrlUtils.loadNetUrlToView(binding.ivFirst, list.firstOrNull()?.imageMainIconUrl, placeHolderId = R.drawable.icon_home_page_place_holder_4_2)
                ImageUrlUtils.loadNetUrlToView(binding.ivSecond, list.getOrNull(1)?.imageMainIconUrl, placeHolderId = R.drawable.icon_home_page_place_holder_4_2)
                ImageUrlUtils.loadNetUrlToView(binding.ivThird, list.getOrNull(2)?.imageMainIconUrl, placeHolderId = R.drawable.icon_home_page_place_holder_4_2)
                ImageUrlUtils.loadNetUrlToView(binding.ivFourth, list.getOrNull(3)?.imageMainIconUrl, placeHolderId = R.drawable.icon_home_page_place_holder_5_2_bottom)
                ImageUrlUtils.loadNetUrlToView(binding.ivFifth, list.getOrNull(4)?.imageMainIconUrl, placeHolderId = R.drawable.icon_home_page_place_holder_5_2_bottom)
            }
        }
    }

    /**
     * Six-image row with indexes 0–5. It differs from SixPicCell2ViewHolder only in its layout
     * binding and placeholders.
     */
    inner class SixPicCell1ViewHolder(private val binding: ViewPrefectureSix1Binding) : BaseAreaViewHolder(binding.root){
        init {
            binding.apply {
                ivFirst.setOnClickListener {
                    getItem(layoutPosition).prefectureItemList?.let {
                        it.firstOrNull()?.apply {
                            areaCallBack(layoutPosition, 0, this)
                        }
                    }
                }
                ivSecond.setOnClickListener {
                    getItem(layoutPosition).prefectureItemList?.let {
                        it.getOrNull(1)?.apply {
                            areaCallBack(layoutPosition, 1, this)
                        }
                    }
                }
                ivThird.setOnClickListener {
                    getItem(layoutPosition).prefectureItemList?.let {
                        it.getOrNull(2)?.apply {
                            areaCallBack(layoutPosition, 2, this)
                        }
                    }
                }
                ivFourth.setOnClickListener {
                    getItem(layoutPosition).prefectureItemList?.let {
                        it.getOrNull(3)?.apply {
                            areaCallBack(layoutPosition, 3, this)
                        }
                    }
                }
                ivFifth.setOnClickListener {
                    getItem(layoutPosition).prefectureItemList?.let {
                        it.getOrNull(4)?.apply {
                            areaCallBack(layoutPosition, 4, this)
                        }
                    }
                }
                // The sixth slot reports index 5, the largest index any holder in this adapter
                // sends to areaCallBack.
                ivSixth.setOnClickListener {
                    getItem(layoutPosition).prefectureItemList?.let {
                        it.getOrNull(5)?.apply {
                            areaCallBack(layoutPosition, 5, this)
                        }
                    }
                }
                tvMore.setOnClickListener {
                    moreCallBack(layoutPosition, getItem(layoutPosition))
                }
            }
        }
        /**
         * Same title and more-control rules as the five-image row: blank or null moreUrl hides
         * tvMore with GONE.
         */
        override fun bindTo(itemModule: ItemModule?) {

            binding.tvFirstTitle.text = itemModule?.title

            binding.tvMore.visibility = if (itemModule?.moreUrl.isNullOrBlank().not()) View.VISIBLE else View.GONE

            // The first two slots use the …_6_1_left placeholder and the other four use
            // …_6_1_right. A null or empty list keeps the previous images.
            itemModule?.prefectureItemList?.takeIf { it.isNotEmpty() }?.let { list ->

                ImageUrlUtils.loadNetUrlToView(binding.ivFirst, list.firstOrNull()?.imageMainIconUrl, placeHolderId = R.drawable.icon_home_page_place_holder_6_1_left)
                ImageUrlUtils.loadNetUrlToView(binding.ivSecond, list.getOrNull(1)?.imageMainIconUrl, placeHolderId = R.drawable.icon_home_page_place_holder_6_1_left)
                ImageUrlUtils.loadNetUrlToView(binding.ivThird, list.getOrNull(2)?.imageMainIconUrl, placeHolderId = R.drawable.icon_home_page_place_holder_6_1_right)
                ImageUrlUtils.loadNetUrlToView(binding.ivFourth, list.getOrNull(3)?.imageMainIconUrl, placeHolderId = R.drawable.icon_home_page_place_holder_6_1_right)
                ImageUrlUtils.loadNetUrlToView(binding.ivFifth, list.getOrNull(4)?.imageMainIconUrl, placeHolderId = R.drawable.icon_home_page_place_holder_6_1_right)

                ImageUrlUtils.loadNetUrlToView(binding.ivSixth, list.getOrNull(5)?.imageMainIconUrl, placeHolderId = R.drawable.icon_home_page_place_holder_6_1_right)
            }
        }
    }

    /**
     * Second six-image layout, chosen by the code one above SixPicCell1ViewHolder's. Same click
     * wiring, indexes 0–5.
     */
    inner class SixPicCell2ViewHolder(private val binding: ViewPrefectureSix2Binding) : BaseAreaViewHolder(binding.root){
        init {
            binding.apply {
                ivFirst.setOnClickListener {
                    getItem(layoutPosition).prefectureItemList?.let {
                        it.firstOrNull()?.apply {
                            areaCallBack(layoutPosition, 0, this)
                        }
                    }
                }
                ivSecond.setOnClickListener {
                    getItem(layoutPosition).prefectureItemList?.let {
                        it.getOrNull(1)?.apply {
                            areaCallBack(layoutPosition, 1, this)
                        }
                    }
                }
                ivThird.setOnClickListener {
                    getItem(layoutPosition).prefectureItemList?.let {
                        it.getOrNull(2)?.apply {
                            areaCallBack(layoutPosition, 2, this)
                        }
                    }
                }
                ivFourth.setOnClickListener {
                    getItem(layoutPosition).prefectureItemList?.let {
                        it.getOrNull(3)?.apply {
                            areaCallBack(layoutPosition, 3, this)
                        }
                    }
                }
                ivFifth.setOnClickListener {
                    getItem(layoutPosition).prefectureItemList?.let {
                        it.getOrNull(4)?.apply {
                            areaCallBack(layoutPosition, 4, this)
                        }
                    }
                }
                ivSixth.setOnClickListener {
                    getItem(layoutPosition).prefectureItemList?.let {
                        it.getOrNull(5)?.apply {
                            areaCallBack(layoutPosition, 5, this)
                        }
                    }
                }
                tvMore.setOnClickListener {
                    moreCallBack(layoutPosition, getItem(layoutPosition))
                }
            }
        }
        /**
         * The title, more control and list guard behave as in the first six-image row.
         */
        override fun bindTo(itemModule: ItemModule?) {

            binding.tvFirstTitle.text = itemModule?.title

            binding.tvMore.visibility = if (itemModule?.moreUrl.isNullOrBlank().not()) View.VISIBLE else View.GONE

            // All six slots share the single …_6_2 placeholder. Only the layout binding and
            // placeholders separate this holder from SixPicCell1ViewHolder.
            itemModule?.prefectureItemList?.takeIf { it.isNotEmpty() }?.let { list ->

                ImageUrlUtils.loadNetUrlToView(binding.ivFirst, list.firstOrNull()?.imageMainIconUrl, placeHolderId = R.drawable.icon_home_page_place_holder_6_2)
                ImageUrlUtils.loadNetUrlToView(binding.ivSecond, list.getOrNull(1)?.imageMainIconUrl, placeHolderId = R.drawable.icon_home_page_place_holder_6_2)
                ImageUrlUtils.loadNetUrlToView(binding.ivThird, list.getOrNull(2)?.imageMainIconUrl, placeHolderId = R.drawable.icon_home_page_place_holder_6_2)
                ImageUrlUtils.loadNetUrlToView(binding.ivFourth, list.getOrNull(3)?.imageMainIconUrl, placeHolderId = R.drawable.icon_home_page_place_holder_6_2)
                ImageUrlUtils.loadNetUrlToView(binding.ivFifth, list.getOrNull(4)?.imageMainIconUrl, placeHolderId = R.drawable.icon_home_page_place_holder_6_2)

                ImageUrlUtils.loadNetUrlToView(binding.ivSixth, list.getOrNull(5)?.imageMainIconUrl, placeHolderId = R.drawable.icon_home_page_place_holder_6_2)
            }
        }
    }

    /**
     * Two-image row that adds a subtitle and takes the more control's visibility and label from
     * moreName instead of moreUrl.
     */
    inner class PersonalTwoCellViewHolder(private val binding: ViewPrefectureSignBinding) : BaseAreaViewHolder(binding.root){
        init {
            binding.apply {
                // Indexes 0 and 1 as in the two-image row. A list with one entry makes ivSecond
                // ignore taps.
                ivFirst.setOnClickListener {
                    getItem(layoutPosition).prefectureItemList?.let {
                        it.firstOrNull()?.apply {
                            areaCallBack(layoutPosition, 0, this)
                        }
                    }
                }
                ivSecond.setOnClickListener {
                    getItem(layoutPosition).prefectureItemList?.let {
                        it.getOrNull(1)?.apply {
                            areaCallBack(layoutPosition, 1, this)
                        }
                    }
                }
                // Reports the whole module, as the other holders do. This holder shows the control
                // based on moreName, so it can be tappable when moreUrl is blank.
                tvMore.setOnClickListener {
                    moreCallBack(layoutPosition, getItem(layoutPosition))
                }
            }
        }
        /**
         * Suppresses the lint check on passing a concatenated string to setText, which the " >"
         * suffix below would otherwise trigger.
         */
        @SuppressLint("SetTextI18n")
        override fun bindTo(itemModule: ItemModule?) {

            binding.tvFirstTitle.text = itemModule?.title
            // Hidden with INVISIBLE rather than GONE, so the control still takes its space and the
            // title row keeps the same width whether or not it shows.
            if (itemModule?.moreName.isNullOrBlank()) {
                binding.tvMore.visibility = View.INVISIBLE
            } else {
                binding.tvMore.visibility = View.VISIBLE
                // Example: moreName "All" shows "All >". Null and blank values never reach this
                // branch because the check above handles them.
                binding.tvMore.text = itemModule?.moreName + " >"
            }

            // Set on every bind, so a null subtitle clears the text left by a previously bound
            // module.
            binding.tvSecondTitle.text = itemModule?.subtitle

            // Both slots use the …_4_2 placeholder. A null or empty list loads nothing.
            itemModule?.prefectureItemList?.takeIf { it.isNotEmpty() }?.let { list ->
                ImageUrlUtils.loadNetUrlToView(binding.ivFirst, list.firstOrNull()?.imageMainIconUrl, placeHolderId = R.drawable.icon_home_page_place_holder_4_2)
                ImageUrlUtils.loadNetUrlToView(binding.ivSecond, list.getOrNull(1)?.imageMainIconUrl, placeHolderId = R.drawable.icon_home_page_place_holder_4_2)
            }

        }
    }

    /**
     * Horizontal image pager row. Its pages come from the module's entries that have a non-blank
     * image URL, so the page index and the list index can differ.
     */
    inner class BannerViewHolder(private val binding: ViewPrefectureBannerBinding) : BaseAreaViewHolder(binding.root) {
        init {
            // position is the banner page index, counted among items with a non-blank image URL.
            // It is mapped back to that item's index in the module's list for areaCallBack.
            binding.ibBanner.setPageClickListener(object :ImageBanner.IPageClickListener{
                // Looks the module up again at tap time and applies the same non-blank filter as
                // bindTo. Both filters must stay identical, or a page tap will pick the wrong
                // entry.
                override fun onClick(view: View, position: Int) {
                    getItem(layoutPosition).prefectureItemList?.let {
                        // Example: entries A (url "a"), B (blank url), C (url "c") give pages [a,
                        // c]. Tapping page 1 selects C, and C's index in the full list is 2. A
                        // position past the filtered list ends in getOrNull returning null, and
                        // nothing is reported.
                        it.filter { item -> !item.imageMainIconUrl.isNullOrBlank() }.getOrNull(position)?.apply {
                            // indexOfFirst compares with ===, so it finds this exact object. An
                            // entry that is equal by value to an earlier one still reports its own
                            // index, not the earlier one's.
                            areaCallBack(layoutPosition, it.indexOfFirst { item -> item === this }, this)
                        }
                    }
                }
            })
            // Set once per holder. The value comes from DensityUtils.dp2px with 10f and the root's
            // context.
            binding.ibBanner.setBannerPageMargin(DensityUtils.dp2px(binding.root.context, 10f))
        }
        /**
         * Only the image list is updated. The module's title and more fields are not used by this
         * row.
         */
        override fun bindTo(itemModule: ItemModule?) {
            // A null or empty list clears the banner images.
            itemModule?.prefectureItemList?.takeIf { it.isNotEmpty() }?.let { list ->
                val urlList = list.filter { !it.imageMainIconUrl.isNullOrBlank() }.map {
                    // The !! cannot fail, because the filter just above kept only entries whose
                    // URL is non-null and non-blank.
                    it.imageMainIconUrl!!
                }

                // Pages follow list order with blank-URL entries skipped. Example: A("a"),
                // B(blank), C("c") gives ["a", "c"].
                binding.ibBanner.updateImageList(urlList)
            } ?: binding.ibBanner.updateImageList(listOf())
        }
    }
}
