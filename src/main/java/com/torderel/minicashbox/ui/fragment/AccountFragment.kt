/*
 * Builds and refreshes the account (personal-center) screen. It shows the merchant header, coupon,
 * score and reward figures, configurable banner, service, icon and prefecture areas, and a
 * floating ad. onCreateView inflates the nullable binding. onViewCreated wires views and starts
 * collectors on the view lifecycle scope. loadDataForLazy triggers the network requests and the
 * once-a-day biometric prompt check. Results come back through flows on the activity-scoped
 * MerchantInfoViewModel and the fragment-scoped AccountAreaViewModel, and each flow feeds one
 * show/hide method. Clicks go to HomeActivity.handleAreaClick or WebUtils, and impressions and
 * clicks are reported through CountlyViewModel with block labels that match between the two.
 */
package com.torderel.minicashbox.ui.fragment

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.biometric.BiometricManager
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.torderel.cashbox_net_lib.response.area.ItemModule
import com.torderel.cashbox_net_lib.response.area.PrefectureItemList
import com.torderel.cashbox_net_lib.response.merchant.MerchantExtraInfoResponse
import com.torderel.commonlib.imageframework.manager.ImageLoaderManager
import com.torderel.commonlib.imageframework.options.ImageLoaderOptions
import com.torderel.commonlib.logger.Log
import com.torderel.commonlib.network.response.ApiSuccessResponse
import com.torderel.commonlib.utils.parseColor
import com.torderel.minicashbox.HomeActivity
import com.torderel.minicashbox.R
import com.torderel.minicashbox.databinding.FragmentAccountBinding
import com.torderel.minicashbox.ui.PositiveNegativeDialog
import com.torderel.minicashbox.ui.account.AccountMyServiceAdapter
import com.torderel.minicashbox.ui.home.adapter.PrefectureAdapter
import com.torderel.minicashbox.ui.safesetting.SafeSettingActivity
import com.torderel.minicashbox.ui.widget.smartrefresh.header.HomeRefreshHeader
import com.torderel.minicashbox.utils.ImageUrlUtils
import com.torderel.minicashbox.utils.web.WebUtils
import com.torderel.minicashbox.viewmodels.BiometricViewModel
import com.torderel.minicashbox.viewmodels.CountlyViewModel
import com.torderel.minicashbox.viewmodels.MerchantInfoViewModel
import com.torderel.minicashbox.viewmodels.SafeSettingViewModel
import com.torderel.minicashbox.viewmodels.loadBiometricDialogLastTimeShow
import com.torderel.minicashbox.viewmodels.loadIsCheckedBiometricLogin
import com.torderel.minicashbox.viewmodels.saveBiometricDialogLastTimeShow
import com.torderel.minicashbox.viewmodels.area.AccountAreaViewModel
import com.torderel.minicashbox.viewmodels.area.AreaViewModel
import com.torderel.openplatform.box.CashBoxContext
import com.torderel.openplatform.util.Constants
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import com.torderel.minicashbox.utils.DensityUtils
import com.torderel.minicashbox.utils.DialogHelper

/**
 * mActivity and loadDataForLazy used below are inherited from the superclass; mActivity is not
 * declared in this class.
 */
@AndroidEntryPoint
class AccountFragment : Hilt_AccountFragment() {

    /**
     * Activity-scoped, so the same instance and its flows are shared with other fragments of the
     * host activity.
     */
    private val merchantInfoViewModel: MerchantInfoViewModel by activityViewModels()
    /**
     * Fragment-scoped: every area flow collected in initFlow comes from this instance, and
     * loadAreaData on it refreshes them all.
     */
    private val areaViewModel: AccountAreaViewModel by viewModels()
    private val countlyViewModel: CountlyViewModel by viewModels()
    private val safeSettingViewModel: SafeSettingViewModel by viewModels()
    private val biometricViewModel: BiometricViewModel by activityViewModels()

    /**
     * Held so updateRefreshHeadBackgroundColor can recolor the header; null until setRefreshHeader
     * first runs, and replaced each time setRefreshHeader runs.
     */
    private var homeRefreshHeader: HomeRefreshHeader? = null

    /**
     * Null items are ignored; the "宫格列表" label is the same block name uploadCountlyForAreaShow
     * uses for "verticalList" modules, so clicks and impressions line up.
     */
    private val serviceAdapter = AccountMyServiceAdapter { position, itemModule ->
        itemModule?.run {
            handleAreaClick(this, position, "宫格列表")
        }
    }
    /**
     * First callback handles item clicks under the "底部专区" block; second opens the module's
     * moreUrl, only when the fragment is attached and the URL is non-null.
     */
    private val prefectureAdapter = PrefectureAdapter({ modulePosition, position, data ->
        data?.run {
            handleAreaClick(this, position, "底部专区")
        }
    }, { module, data ->
        val activity = activity
        if (activity != null) {
            data?.moreUrl?.run { WebUtils.navigateToH5PageByTordeRelOrHttp(this, activity) }
        }
    })
    /**
     * Assigned in onCreateView; every access before that must tolerate null, hence the safe calls
     * throughout.
     */
    var binding: FragmentAccountBinding? = null

    /**
     * Asks for confirmation, then copies the merchant number to the clipboard under the partnerid
     * label.
     */
    private fun copyMerchantNumber() {
        activity?.run {
            val dialog = PositiveNegativeDialog(this)
            dialog.setTitle(getString(R.string.copy))
            dialog.setContentText(getString(R.string.ask_copy_you_merchant_number))
            val color = ContextCompat.getColor(this, R.color.orange)
            dialog.setPositiveTextColor(color)
            dialog.setNegativeTextColor(color)
            dialog.setPositiveButton(getString(R.string.copy)) {
                DialogHelper.dismiss(dialog)
                // Read at click time, so a userInfo change after the dialog opened is picked up; a
                // missing number copies an empty string.
                val mch = CashBoxContext.getsInstance().userInfo?.mchtNo ?: ""
                // If the system service is not a ClipboardManager the cast yields null and nothing
                // is copied.
                val clipboard: ClipboardManager? = getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
                clipboard?.setPrimaryClip(ClipData.newPlainText(getString(R.string.partnerid), mch))
            }
            dialog.setNegativeButton(getString(R.string.cancel)) {
                DialogHelper.dismiss(dialog)
            }
            DialogHelper.show(dialog)
        }
    }

    /**
     * The close button hides the floating layout and stores false through
     * saveIsNeedShowFloatAdCache.
     */
    private fun initDrogueView() {
        binding?.ivFloatClose?.setOnClickListener {
            binding!!.lyFloat.visibility = View.GONE
            areaViewModel.saveIsNeedShowFloatAdCache(false)
        }
    }

    /**
     * Must run after the view exists, because viewLifecycleOwner throws before onCreateView
     * returns; all collectors here are cancelled when the view is destroyed.
     */
    private fun initFlow() {
        val lifecycleScope = viewLifecycleOwner.lifecycleScope
        merchantInfoViewModel.couponScoreFlow.onEach {
            // Any non-success response, or a success with a null body or null data, falls through
            // to hideCouponScoreInfo.
            val couponScore = (it as? ApiSuccessResponse<MerchantExtraInfoResponse>)?.response?.body()
            val data = couponScore?.data
            if (data != null) {
                showCouponScoreInfo(data)
            } else {
                hideCouponScoreInfo()
            }
        }.launchIn(lifecycleScope)

        merchantInfoViewModel.rewardFlow.onEach {
            val rewarder = (it as? ApiSuccessResponse<MerchantExtraInfoResponse>)?.response?.body()
            val data = rewarder?.data
            if (data != null) {
                showRewardInfo(data)
            } else {
                hideRewardInfo()
            }
        }.launchIn(lifecycleScope)

        // Only SUCCESS states pass, so impressions are reported once per successful area-config
        // load, not on loading or failure.
        areaViewModel.configUpdateInfoLoadStateFlow.filter {
            it == AreaViewModel.LoadState.SUCCESS
        }.onEach {
            uploadCountlyForAreaShow()
        }.launchIn(lifecycleScope)

        // Each area flow gets its own coroutine; collectLatest drops an unfinished render when a
        // newer value arrives.
        lifecycleScope.launch {
            areaViewModel.bannerAreaFlow.collectLatest { showBannerArea(it) }
        }
        lifecycleScope.launch {
            areaViewModel.squareServiceFlow.collectLatest { showServiceArea(it) }
        }
        lifecycleScope.launch {
            areaViewModel.avatarIconFlow.collectLatest {
                showAvatar(it)
            }
        }
        lifecycleScope.launch {
            areaViewModel.headBackgroundFlow.collectLatest {
                showHeadBackground(it)
            }
        }
        lifecycleScope.launch {
            areaViewModel.headIcon1Flow.collectLatest {
                showHeadIcon1(it)
            }
        }
        lifecycleScope.launch {
            areaViewModel.headIcon2Flow.collectLatest {
                showHeadIcon2(it)
            }
        }
        lifecycleScope.launch {
            areaViewModel.prefectureFlow.collectLatest {
                showPrefectureArea(it)
            }
        }
        initDrogueFlow()
    }

    /**
     * The floating layout is visible exactly when the latest drogueFlow value is non-null.
     */
    private fun initDrogueFlow() {
        val lifecycleScope = viewLifecycleOwner.lifecycleScope
        lifecycleScope.launch {
            areaViewModel.drogueFlow.collectLatest {
                binding?.lyFloat?.visibility = if (it != null) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * A null or blank signUrl hides the level image; otherwise it is shown and loaded from that
     * URL.
     */
    private fun initUserLevelPng() {
        val signUrl = CashBoxContext.getsInstance().userInfo?.signUrl
        binding?.levelPngIv?.visibility = if (signUrl.isNullOrBlank()) View.GONE else View.VISIBLE
        if (!signUrl.isNullOrBlank()) {
            binding?.levelPngIv?.run {
                ImageUrlUtils.loadNetUrlToView(this, signUrl)
            }
        }
    }

    /**
     * Shows the biometric prompt at most once per calendar day, and only if the device reports
     * BIOMETRIC_SUCCESS and biometric login is not already enabled.
     */
    private fun loadBiometricDialogCache() {
        lifecycleScope.launch {
            val activity = activity ?: return@launch
            if (biometricViewModel.canAuthenticate(activity) != BiometricManager.BIOMETRIC_SUCCESS) return@launch

            val calendar = Calendar.getInstance()
            calendar.timeInMillis = System.currentTimeMillis()
            val day = calendar[Calendar.DAY_OF_MONTH]

            if (safeSettingViewModel.loadIsCheckedBiometricLogin()) return@launch
            val timeShow = safeSettingViewModel.loadBiometricDialogLastTimeShow()
            // Only the day-of-month field is compared: last shown on day 12 and today is day 12
            // gives an early return; today is day 13 goes on to save and show.
            if (day == timeShow?.get(Calendar.DAY_OF_MONTH)) return@launch
            // Saved before showing, so a second call on the same day returns early whatever the
            // user does with the dialog.
            safeSettingViewModel.saveBiometricDialogLastTimeShow()
            showBiometricDialog()
        }
    }

    /**
     * Results arrive through couponScoreFlow and rewardFlow, which initFlow collects.
     */
    private fun loadExtraInfoData() {
        merchantInfoViewModel.requestCouponScoreExtraInfo()
        merchantInfoViewModel.requestReward()
    }

    /**
     * Re-requests all data, builds a new refresh header, and fills the name and id labels from the
     * current userInfo.
     */
    private fun reloadPage() {
        loadExtraInfoData()
        areaViewModel.loadAreaData()

        setRefreshHeader()

        CashBoxContext.getsInstance().userInfo?.run {
            binding?.nameTv?.text = name
            // If the fragment is detached, activity is null and the id label's text becomes null.
            binding?.idTv?.text = activity?.getString(R.string.merchant_page_id_content, mchtNo)
        }
    }

    /**
     * Returns without doing anything when mActivity is null; otherwise installs a fresh header and
     * a pull-to-refresh handler on the container.
     */
    private fun setRefreshHeader() {
        val activity = mActivity ?: return
        binding?.srlContainer?.run {
            val header = HomeRefreshHeader(activity)
            homeRefreshHeader = header
            this.setRefreshHeader(header)
            setOnRefreshListener {
                loadExtraInfoData()
                areaViewModel.loadAreaData()
                // The refresh ends immediately after issuing the requests, without waiting for
                // their responses; new data arrives later through the flows.
                this.finishRefresh()
            }
        }
    }

    /**
     * Sets only the click behaviour; the avatar image itself is loaded in onResume. A null item or
     * a blank itemSkipUrl makes the click do nothing.
     */
    internal fun showAvatar(itemModule: PrefectureItemList?) {
        binding?.avatarIv?.setOnClickListener {
            val skipUrl = itemModule?.itemSkipUrl ?: return@setOnClickListener
            if (skipUrl.isBlank()) return@setOnClickListener
            WebUtils.navigateToH5PageByTordeRelOrHttp(skipUrl, mActivity)
        }
    }

    /**
     * An empty list hides the banner and returns before touching the adapter.
     */
    internal fun showBannerArea(items: List<PrefectureItemList>) {
        binding?.adIb?.run {
            this.isVisible = items.isNotEmpty()
            if (items.isEmpty()) return

            activity?.let { setBannerPageMargin(DensityUtils.dp2px(it, 10f)) }
            // Every item must have a non-null imageMainIconUrl or the !! throws; image order
            // matches items order, so the clicked page index maps back into items.
            val mIconImgUrlList = items.map { it.imageMainIconUrl!! }
            this.updateImageList(mIconImgUrlList)
            this.setPageClickListener { _, it ->
                handleAreaClick(items[it], it, "banner")
            }
        }
    }

    /**
     * Positive button dismisses the dialog and opens SafeSettingActivity, where biometric login
     * can be turned on.
     */
    private fun showBiometricDialog() {
        activity?.run {
            val dialog = PositiveNegativeDialog(this)
            dialog.setContentText(getString(R.string.app_is_support_biometric_logon))
            dialog.setPositiveButton(getString(R.string.go_to_open)) {
                DialogHelper.dismiss(dialog)
                SafeSettingActivity.navigate(this)
            }
            dialog.setPositiveTextColor(ContextCompat.getColor(this, R.color.orange))
            dialog.setNegativeButton(getString(R.string.cancel)) {
                DialogHelper.dismiss(dialog)
            }
            DialogHelper.show(dialog)
        }
    }

    /**
     * Resets both counts to "0" and hides the new-coupon badge and the sign icon.
     */
    private fun hideCouponScoreInfo() {
        binding?.run {
            tvContentCoupon.text = "0"
            cbvCoupon.visibility = View.GONE
            tvContentScore.text = "0"
            ivSign.visibility = View.GONE
        }
    }

    private fun hideRewardInfo() {
        binding?.tvContentReward?.text = mActivity.getString(R.string.input_pay_amount_intger_default)
    }

    /**
     * A null mchtCouponCount leaves the label with null text. The badge shows only when hasNew is
     * exactly true. The score view and the sign icon both open the score page. Impressions are
     * reported on every successful response.
     */
    private fun showCouponScoreInfo(data: MerchantExtraInfoResponse.Data) {
        binding?.run {
            tvContentCoupon.text = data.mchtCouponCount?.toString()
            cbvCoupon.visibility = if (data.hasNew == true) View.VISIBLE else View.GONE
            tvContentScore.text = data.integral
            viewCoupon.setOnClickListener { handleCouponClick(data) }
            viewScore.setOnClickListener { handleScoreClick(data) }
            ivSign.setOnClickListener { handleScoreClick(data) }
            uploadCountlyCouponAndScoreShow()
        }
    }

    /**
     * Only when Constants.DEBUG is set; the test activity is looked up by class name, and any
     * Throwable from lookup or launch is logged.
     */
    private fun showDebugTest() {
        if (Constants.DEBUG) {
            binding?.debugBt?.run {
                visibility = View.VISIBLE
                setOnClickListener {
                    try {
                        val cls = Class.forName("com.torderel.iboxpaywebview.WebViewTestActivity")
                        startActivity(Intent(mActivity, cls))
                    } catch (e: Throwable) {
                        Log.error(e, e.message)
                    }
                }
            }
        }
    }

    /**
     * A null item restores the default background and a white refresh header and leaves the height
     * unchanged. Otherwise badge is used as the header colour string, height resizes the image,
     * and the default drawable is passed as destResId.
     */
    internal fun showHeadBackground(itemModule: PrefectureItemList?) {
        if (itemModule == null) {
            binding?.ivHeadBg?.setBackgroundResource(R.drawable.bg_default_account_head)
            updateRefreshHeadBackgroundColor(null)
            return
        }
        updateRefreshHeadBackgroundColor(itemModule.badge)
        updateHeadBgHeight(itemModule.height)
        binding?.ivHeadBg?.let {
            ImageUrlUtils.loadNetUrlToView(it, itemModule.imageMainIconUrl, destResId = R.drawable.bg_default_account_head)
        }
    }

    /**
     * Interprets height as dp and clamps it to 170–290 dp. "100" becomes 170 dp, "400" becomes 290
     * dp, and a non-numeric value fails toFloat, becomes 0, and is clamped to 170 dp. Null or
     * blank keeps the current height.
     */
    private fun updateHeadBgHeight(height: String?) {
        if (!height.isNullOrBlank() && binding?.ivHeadBg != null) {
            var heightInt = try {
                DensityUtils.dp2px(mActivity, height.toFloat())
            } catch (e: Exception) {
                0
            }
            val minHeight = DensityUtils.dp2px(mActivity, 170f)
            val maxHeight = DensityUtils.dp2px(mActivity, 290f)
            if (heightInt < minHeight) heightInt = minHeight
            if (heightInt > maxHeight) heightInt = maxHeight
            binding!!.ivHeadBg.layoutParams.apply {
                this.height = heightInt
                // Assigning layoutParams back, rather than only mutating height, makes the view
                // request a new layout.
                binding!!.ivHeadBg.layoutParams = this
            }
        }
    }

    /**
     * Falls back to white when parseColor yields null; has no effect until setRefreshHeader has
     * created a header.
     */
    private fun updateRefreshHeadBackgroundColor(colorCache: String?) {
        val headBackColor = colorCache.parseColor() ?: Color.WHITE
        homeRefreshHeader?.updateBackgroundColor(headBackColor)
    }

    /**
     * A null item hides the icon and returns. A click needs a non-blank itemSkipUrl and a
     * HomeActivity host, and unlike handleAreaClick it sends no click event.
     */
    internal fun showHeadIcon1(itemModule: PrefectureItemList?) {
        binding?.ivIcon1?.visibility = if (itemModule != null) View.VISIBLE else View.GONE
        if (null == itemModule) return

        binding?.ivIcon1?.let {
            ImageUrlUtils.loadNetUrlToView(it, itemModule.imageMainIconUrl)
            it.setOnClickListener {
                val skipUrl = itemModule.itemSkipUrl ?: return@setOnClickListener
                if (skipUrl.isBlank()) return@setOnClickListener
                (mActivity as? HomeActivity)?.handleAreaClick(itemModule)
            }
        }
    }

    /**
     * Same rules as showHeadIcon1, applied to the second header icon.
     */
    internal fun showHeadIcon2(itemModule: PrefectureItemList?) {
        binding?.ivIcon2?.visibility = if (itemModule != null) View.VISIBLE else View.GONE
        if (null == itemModule) return

        binding?.ivIcon2?.let {
            ImageUrlUtils.loadNetUrlToView(it, itemModule.imageMainIconUrl)
            it.setOnClickListener {
                val skipUrl = itemModule.itemSkipUrl ?: return@setOnClickListener
                if (skipUrl.isBlank()) return@setOnClickListener
                (mActivity as? HomeActivity)?.handleAreaClick(itemModule)
            }
        }
    }

    /**
     * An empty list hides the list and returns without submitting, so the adapter keeps its
     * previous items.
     */
    internal fun showPrefectureArea(itemModules: List<ItemModule>) {
        if (itemModules.isEmpty()) {
            binding?.rvPrefecture?.visibility = View.GONE
            return
        }
        binding?.rvPrefecture?.visibility = View.VISIBLE
        prefectureAdapter.submitList(itemModules)
    }

    /**
     * A blank balance shows an empty label, unlike hideRewardInfo's default text. The click opens
     * rewardSkipUrl only when it is non-blank.
     */
    private fun showRewardInfo(data: MerchantExtraInfoResponse.Data) {
        val reward = if (!data.balance.isNullOrBlank()) {
            mActivity.getString(R.string.chinese_money_symbol_v2, data.balance)
        } else {
            ""
        }
        binding?.tvContentReward?.text = reward

        binding?.viewReward?.setOnClickListener {
            val rewardSkipUrl = data.rewardSkipUrl
            if (!rewardSkipUrl.isNullOrBlank()) WebUtils.navigateToH5PageByTordeRelOrHttp(rewardSkipUrl, mActivity)
        }
    }

    /**
     * An empty list hides the grid and returns before submitting.
     */
    internal fun showServiceArea(items: List<PrefectureItemList>) {
        binding?.rvService?.run {
            this.isVisible = items.isNotEmpty()
            if (items.isEmpty()) return

            serviceAdapter.submitList(items)
        }
    }

    /**
     * Reports one impression each for the coupon and score entries under the "icon" block.
     */
    private fun uploadCountlyCouponAndScoreShow() {
        countlyViewModel.showMkt("个人中心", "icon", "优惠券")
        countlyViewModel.showMkt("个人中心", "icon", "积分")
    }

    /**
     * Navigation happens only when the host is a HomeActivity, but the click event is sent either
     * way.
     */
    internal fun handleAreaClick(item: PrefectureItemList, position: Int, block: String) {
        (mActivity as? HomeActivity)?.handleAreaClick(item)
        countlyViewModel.clickMkt("个人中心", block, item.itemName, position)
    }

    /**
     * A null couponSkipUrl is passed as an empty string, and the click event is logged regardless.
     */
    private fun handleCouponClick(data: MerchantExtraInfoResponse.Data) {
        WebUtils.navigateToH5PageByTordeRelOrHttp(data.couponSkipUrl ?: "", mActivity)
        countlyViewModel.clickMkt("个人中心", "icon", "优惠券")
    }

    private fun handleScoreClick(data: MerchantExtraInfoResponse.Data) {
        WebUtils.navigateToH5PageByTordeRelOrHttp(data.integralSkipUrl ?: "", mActivity)
        countlyViewModel.clickMkt("个人中心", "icon", "积分")
    }

    /*-------------计算上传曝光埋点----------------------*/
    private fun uploadCountlyForAreaShow() {
        // Reads the config's current value. Null or missing data sends nothing; otherwise each
        // module's model picks a block label matching the click labels. For example,
        // "fourPicPattern" maps to "底部专区", as the prefecture adapter does, and unlisted models map
        // to "icon".
        val itemModules = areaViewModel.areaConfigResponseStateFlow.value?.data
        itemModules?.forEach { itemModule ->
            val block = when (itemModule.model) {
                "banner", "headBack", "sdkBanner" -> "banner"
                "barChartPattern", "twoPicPattern", "fourPicPattern", "threePicPattern", "personalCenterPattern", "sixPicPattern1", "sixPicPattern2", "fivPicPattern" -> "底部专区"
                "verticalList" -> "宫格列表"
                else -> "icon"
            }
            val itemList = itemModule.prefectureItemList
            if (!itemList.isNullOrEmpty()) {
                // Each item's index in its module's list is reported as its position.
                itemList.forEachIndexed { index, prefectureItemList ->
                    countlyViewModel.showMkt("个人中心", block, prefectureItemList.itemName, index)
                }
            }
        }
    }

    /**
     * Calls super first, then loads page data and runs the biometric prompt check.
     */
    override fun loadDataForLazy() {
        super.loadDataForLazy()
        reloadPage()
        loadBiometricDialogCache()
    }

    /**
     * Inflated without attaching to the container; the root becomes the fragment's view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentAccountBinding.inflate(inflater, container, false)
        return binding?.root
    }

    /**
     * Refreshes the avatar on every resume. A cached photo URL from the H5 upload takes priority,
     * then userInfo.logoUrl, then the default drawable.
     */
    override fun onResume() {
        super.onResume()
        lifecycleScope.launch {
            val userInfo = CashBoxContext.getsInstance().userInfo
            //H5上传照片
            val uploadPhotoUrl = merchantInfoViewModel.loadCacheMerchantPhotoUrlByH5()
            when {
                !uploadPhotoUrl.isNullOrBlank() -> updateMerchantPhoto(uploadPhotoUrl)
                // The !! follows from the condition: a null userInfo makes logoUrl null, which is
                // blank, so this branch is reached only with a non-null userInfo.
                !userInfo?.logoUrl.isNullOrBlank() -> updateMerchantPhoto(userInfo!!.logoUrl)
                else -> binding?.avatarIv?.setImageResource(R.drawable.bg_default_avater)
            }
        }
    }

    /**
     * Loads a circular avatar with a 2 dp white border and the default drawable as placeholder; a
     * null or empty URL shows the default drawable instead of a network image.
     */
    private fun updateMerchantPhoto(uploadPhotoUrl: String?) {
        //加载店家头像
        binding?.avatarIv?.run {
            val options = ImageLoaderOptions.Builder().setView(this)
                .setDestScaleType(ImageView.ScaleType.FIT_CENTER)
                .setPlaceHolderResId(R.drawable.bg_default_avater)
                .setPlaceHolderScaleType(ImageView.ScaleType.FIT_CENTER)
                .setIsCircle(true)
                .setBorderWidth(DensityUtils.dp2px(mActivity, 2f))
                .setBorderColor(Color.WHITE).let {
                    if (uploadPhotoUrl.isNullOrEmpty()) {
                        it.setDestResId(R.drawable.bg_default_avater).builder()
                    } else {
                        it.setDestNetUrl(uploadPhotoUrl).builder()
                    }
                }
            ImageLoaderManager.showImage(options)
        }
    }

    /**
     * newInstance takes no arguments and passes none to the fragment.
     */
    companion object {

        fun newInstance(): AccountFragment {
            return AccountFragment()
        }

    }

    /**
     * Order matters: initFlow needs the view lifecycle, and the adapters are attached before
     * collected lists are submitted to them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initDrogueView()
        initFlow()
        initUserLevelPng()
        binding?.nameTv?.setOnClickListener {
            copyMerchantNumber()
        }
        binding?.idTv?.setOnClickListener {
            copyMerchantNumber()
        }
        //处理集团商户，可以进行产品切换
        val userInfo = CashBoxContext.getsInstance()?.userInfo
        // The product-switch entry shows only for more than one merchant; a null userInfo or count
        // counts as 0.
        binding?.groupChange?.visibility = if ((userInfo?.mchtNum ?: 0) > 1) View.VISIBLE else View.GONE

        binding?.rvService?.adapter = serviceAdapter
        binding?.rvPrefecture?.adapter = prefectureAdapter
        setRefreshHeader()

        binding?.viewChange?.setOnClickListener {
            // Only a HomeActivity host can open the product page; otherwise the click does
            // nothing.
            if (mActivity is HomeActivity) (mActivity as HomeActivity).navigateProductPage()
        }
        showDebugTest()
    }


}
