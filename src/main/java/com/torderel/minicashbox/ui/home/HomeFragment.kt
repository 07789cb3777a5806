/*
 * Builds a home screen from server-configured area modules and routes every tap on them to one
 * click handler. After the view is created, the fragment starts flow and LiveData collectors, sets
 * up the app bar fade, and asks HomePageAreaViewModel to load area data. When the config load
 * state reaches SUCCESS, each area renders itself in its own coroutine: union-pay tabs, service
 * grid, banner, head icon, float ad and impression reporting. Every click goes through
 * handleAreaClick, which stores the item in currentClickItemArea. Items from "thirdSquare" need an
 * agreement check before finishAgreementStep hands that item to HomeActivity. Scroll state from
 * the root scroll view slides the float ad half out while scrolling and back in otherwise.
 */
package com.torderel.minicashbox.ui.home

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.torderel.cashbox_net_lib.response.area.ItemModule
import com.torderel.cashbox_net_lib.response.area.PrefectureItemList
import com.torderel.commonlib.imageframework.options.Priority
import com.torderel.minicashbox.HomeActivity
import com.torderel.minicashbox.R
import com.torderel.minicashbox.databinding.FragmentHomeBinding
import com.torderel.minicashbox.databinding.ViewFixedItemBinding
import com.torderel.minicashbox.mvp.contract.pay.PayContract
import com.torderel.minicashbox.ui.PositiveNegativeDialog
import com.torderel.minicashbox.ui.home.adapter.HomeServiceAdapter
import com.torderel.minicashbox.ui.home.adapter.PrefectureAdapter
import com.torderel.minicashbox.ui.widget.ImageBanner
import com.torderel.minicashbox.ui.widget.StateNestedScrollView
import com.torderel.minicashbox.ui.widget.smartrefresh.header.HomeRefreshHeader
import com.torderel.minicashbox.utils.AgreementSignManager
import com.torderel.minicashbox.utils.ImageUrlUtils
import com.torderel.minicashbox.utils.web.WebUtils
import com.torderel.minicashbox.viewmodels.AdvertiseViewModel
import com.torderel.minicashbox.viewmodels.AgreementViewModel
import com.torderel.minicashbox.viewmodels.CountlyViewModel
import com.torderel.minicashbox.viewmodels.HomeLocationViewModel
import com.torderel.minicashbox.viewmodels.area.AreaViewModel
import com.torderel.minicashbox.viewmodels.area.HomePageAreaViewModel
import com.torderel.openplatform.box.CashBoxContext
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import com.torderel.minicashbox.utils.DensityUtils
import com.torderel.minicashbox.utils.DialogHelper

/**
 * Hilt entry point; Hilt generates the Hilt_HomeFragment base class this fragment extends.
 */
@AndroidEntryPoint
class HomeFragment : Hilt_HomeFragment() {

    companion object {
        /**
         * Used as the length of both float ad animator sets and as the postDelayed delay, so a
         * queued animation starts about when the running one finishes.
         */
        private const val FLOAT_ANIMATOR_DURATION = 150L
        private const val FIELD_NAME_ANIMATOR_TRANSLATION_X = "translationX"
        private const val FIELD_NAME_ANIMATOR_ALPHA = "alpha"
        /**
         * Float ad alpha runs between 0.3 (scrolled away) and 1 (at rest).
         */
        private const val ANIMATOR_ALPHA_TRANSLUCENT = 0.3f
        private const val ANIMATOR_ALPHA_FULL = 1f

        /**
         * Scroll distance in dp over which the toolbar background fades from alpha 0 to 255.
         */
        private const val TOOL_BAR_MAX_OFFSET_DP = 70
        private const val ALPHA_MAX_VALUE = 255
        private const val ALPHA_MIN_VALUE = 0

        /**
         * Bounds in dp that the server-given head background height is clamped to.
         */
        const val TOP_BACK_GROUND_MIN_HEIGHT = 170
        const val TOP_BACK_GROUND_MAX_HEIGHT = 290

        private const val HOME_SERVICE_MAX_COUNT = 10

        /**
         * Creates a plain instance with no arguments.
         */
        @JvmStatic
        fun getInstance() = HomeFragment()
    }

    /**
     * Set in onCreateView. Most accesses use ?. so they are skipped with no view, but the !! uses
     * below assume it is set.
     */
    internal var binding: FragmentHomeBinding? = null
    private var homeRefreshHeader: HomeRefreshHeader? = null
    /**
     * Both sets are recreated on each start; isRunning on them decides whether a new animation
     * must wait or be skipped.
     */
    private var floatAdExitAnimatorSet: AnimatorSet? = null
    private var floatAdEnterAnimatorSet: AnimatorSet? = null
    /**
     * Last clicked area item; finishAgreementStep reads it after the sign check, which may run
     * asynchronously.
     */
    private var currentClickItemArea: PrefectureItemList? = null
    /**
     * Kept so the listener can be removed before tabs are rebuilt and in onDestroy.
     */
    private var unionAreaTabListener: TabLayout.OnTabSelectedListener? = null

    /**
     * The first three view models are scoped to this fragment; the two activity-scoped ones are
     * shared with the host activity.
     */
    internal val homePagerAreaViewModel by viewModels<HomePageAreaViewModel>()
    private val countlyViewModel by viewModels<CountlyViewModel>()
    internal val agreementViewModel by viewModels<AgreementViewModel>()
    private val advertiseViewModel by activityViewModels<AdvertiseViewModel>()
    private val homeLocationViewModel by activityViewModels<HomeLocationViewModel>()

    /**
     * Grid taps with a null item are ignored; others are reported under the "九宫格" label with their
     * index.
     */
    private val serviceAdapter = HomeServiceAdapter { index, matchData ->
        if (matchData == null) {
            return@HomeServiceAdapter
        }
        handleAreaClick(matchData, index, "九宫格")
    }

    /**
     * Area taps with a null item are ignored; others go through the common click handler under
     * "专区".
     */
    private val prefectureAdapter = PrefectureAdapter(
        areaCallBack = { i, _, areaItem ->
            if (areaItem == null) {
                return@PrefectureAdapter
            }
            handleAreaClick(areaItem, i, "专区")
        },
        moreCallBack = { i, module ->
            activity?.let {
                // The more link opens only when it is non-blank and an activity is present, but
                // the click is reported in every case.
                if (!module?.moreUrl.isNullOrBlank()) {
                    WebUtils.navigateToH5PageByTordeRelOrHttp(module!!.moreUrl!!, it)
                }
            }
            countlyViewModel.clickMkt("首页", "专区查看更多", module?.title, i)
        }
    )


    /**
     * Presenter classes this fragment registers through its base.
     */
    override fun registerPresenter(): Array<Class<*>> {
        return arrayOf(PayContract.Presenter::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // The layout is not attached here; the fragment framework adds the returned root to the
        // container.
        this.binding = FragmentHomeBinding.inflate(inflater, container, false)
        return binding?.root
    }

    /**
     * The tab listener is detached while binding is still held, since the listener refers back to
     * this fragment.
     */
    override fun onDestroy() {
        binding?.tbHead?.removeOnTabSelectedListener(unionAreaTabListener)
        super.onDestroy()
    }

    /**
     * Collectors and observers are set up before reLoadAllPage starts loading, so the results it
     * produces are observed.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initLiveData()
        initFlow()
        initToolBarAndAppBar()
        setListener()
        reLoadAllPage()
    }

    /**
     * All collectors run in the view lifecycle scope, so they stop when the view is destroyed and
     * restart with a new view.
     */
    private fun initFlow() {
        // 顶部icon
        advertiseViewModel.adLocationDataFlow.filterNotNull()
            .onEach { adMap ->
                val iconRightItem = adMap["3"]
                // Ad location "3" controls the second right icon: it is hidden when that entry or
                // its data list is null or empty.
                binding?.ivHeadRightIcon2?.visibility =
                    if (iconRightItem?.data.isNullOrEmpty()) View.GONE else View.VISIBLE
            }.launchIn(viewLifecycleOwner.lifecycleScope)

        //area config result
        homePagerAreaViewModel.configUpdateInfoLoadStateFlow
            .filter { it == AreaViewModel.LoadState.SUCCESS }
            .onEach {
                // Runs on every successful config load, including pull-to-refresh. Each show
                // method except updateCountlyForShowArea launches its own coroutine, so the areas
                // fill in independently.
                showUnionArea()
                showServiceArea()
                showBannerArea()
                showHeadRightIcon1()
                updateCountlyForShowArea()
                showFloatAdArea()

            }.launchIn(viewLifecycleOwner.lifecycleScope)

        // The head background is redrawn whenever a non-null config response arrives, separately
        // from the load-state path above.
        homePagerAreaViewModel.areaConfigResponseStateFlow.filterNotNull().onEach { showHeadBackground() }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        homePagerAreaViewModel.configUpdateIdResponseFlow.map { it }.filterNotNull()
            .onEach {}.launchIn(viewLifecycleOwner.lifecycleScope)

        homePagerAreaViewModel.configUpdateInfoListFlow
            .onEach {

            }.launchIn(viewLifecycleOwner.lifecycleScope)

        // Each emitted module list replaces the area list shown by the prefecture adapter.
        homePagerAreaViewModel.prefectureAreaFlow
            .onEach { showPrefectureArea(it) }.launchIn(viewLifecycleOwner.lifecycleScope)

        initSceneMessageFlow()

        initHomeLocationFlow()
    }

    private fun initHomeLocationFlow() {
        viewLifecycleOwner.lifecycleScope.launch {
            homeLocationViewModel.homeLocationFlow.collectLatest {

            }
        }
    }


    private fun initLiveData() {
        initSnsvRootLiveData()
    }

    private fun initSceneMessageFlow() {
        // Returns early with no view; the collector below then relies on binding!!.
        binding ?: return
        homePagerAreaViewModel.sceneModuleFlow.onEach { module ->
            //有场景消息时显示场景消息区
            binding!!.homeInnerInclude.groupScenesMessage.visibility =
                if (module != null) View.VISIBLE else View.GONE
            //设置场景消息区展示
            showSceneMessageArea(module)
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * While scrolling, the float ad exit animation runs; any other state runs the enter animation.
     * A set already running in the same direction is left alone, so repeated emissions do not
     * restart it.
     */
    private fun initSnsvRootLiveData() {
        binding?.snsvRoot?.stateLiveData ?: return
        binding!!.snsvRoot.stateLiveData.observe(viewLifecycleOwner) {
            if (StateNestedScrollView.State.SCROLL_STATE_SCROLL == it) {
                if (floatAdExitAnimatorSet?.isRunning == true) {
                    return@observe
                } else {
                    prepareStartFloatAdExitAnimator()
                }
            } else {
                if (floatAdEnterAnimatorSet?.isRunning == true) {
                    return@observe
                } else {
                    prepareStartFloatAdEnterAnimator()
                }
            }
        }
    }

    /**
     * The toolbar background fades in as the app bar collapses. With a density of 3, toolBarOffset
     * is 210 px; an offset of -105 gives 105*255/210 = 127 (integer division), and -210 or beyond
     * gives 255.
     */
    private fun initToolBarAndAppBar() {

        //透明标题栏
        val toolBarOffset = DensityUtils.dp2px(mActivity, TOOL_BAR_MAX_OFFSET_DP.toFloat())

        binding?.tbBar?.background?.alpha = ALPHA_MIN_VALUE
        binding?.ablBar?.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            if (verticalOffset > -toolBarOffset) {
                binding?.tbBar?.background?.alpha = -verticalOffset * ALPHA_MAX_VALUE / toolBarOffset
            } else {
                binding?.tbBar?.background?.alpha = ALPHA_MAX_VALUE
            }
        })
    }


    private fun setListener() {
        binding?.viewLocation?.setOnClickListener {
        }
    }

    /**
     * Uses a 5-column grid for services. Both adapters are attached before loadAreaData, so the
     * first results have somewhere to go.
     */
    private fun reLoadAllPage() {
        context?.let {
            binding?.homeInnerInclude?.rvMyService?.layoutManager = GridLayoutManager(it, 5)
            binding?.homeInnerInclude?.rvMyService?.adapter = serviceAdapter
        }

        binding?.homeInnerInclude?.rvPrefecture?.adapter = prefectureAdapter
        homePagerAreaViewModel.loadAreaData()
        setRefreshHeader()
    }

    /**
     * A pull triggers another loadAreaData. finishRefresh runs in the same coroutine once that
     * call returns, hiding the header.
     */
    private fun setRefreshHeader() {
        mActivity?.let { context ->
            binding?.srlContainer?.let {
                homeRefreshHeader = HomeRefreshHeader(context)
                it.setRefreshHeader(homeRefreshHeader!!)
                it.setOnRefreshListener { _ ->
                    lifecycleScope.launch {
                        homePagerAreaViewModel.loadAreaData()
                        it.finishRefresh()
                    }
                }
            }
        }
    }

    /**
     * Uses the first "banner" module. With no module or an empty item list, the banner is hidden
     * and nothing else changes.
     */
    private fun showBannerArea() {
        lifecycleScope.launch {
            val bannerModule =
                homePagerAreaViewModel.filterModelListByModel(module = "banner")
                    ?.firstOrNull()
            val bannerAreas: List<PrefectureItemList>? =
                bannerModule?.prefectureItemList
            if (bannerAreas.isNullOrEmpty()) {
                binding?.homeInnerInclude?.ibBanner?.visibility = View.GONE
                return@launch
            }

            binding?.homeInnerInclude?.ibBanner?.visibility = View.VISIBLE

            // A missing image URL becomes an empty string, so page positions still line up with
            // prefectureItemList indexes for clicks.
            val bannerUrls = bannerModule?.prefectureItemList!!.map { it.imageMainIconUrl ?: "" }

            binding?.homeInnerInclude?.ibBanner?.run {
                activity?.let {
                    setBannerPageMargin(DensityUtils.dp2px(it, 10.0f))
                }
                updateImageList(bannerUrls)
                setPageClickListener(object : ImageBanner.IPageClickListener {
                    override fun onClick(view: View, position: Int) {
                        bannerModule?.also {
                            val clickAreas = it.prefectureItemList ?: return
                            // Re-reads the list at click time and drops positions outside it; for
                            // example, position 3 with 3 items is ignored.
                            if (position !in clickAreas.indices) {
                                return
                            }
                            handleAreaClick(
                                clickAreas[position],
                                position,
                                moudleName = "banner"
                            )
                        }
                    }
                })
            }
        }
    }


    /**
     * Shows only the first item of the first "drogue" module, and only while the cached show flag
     * is true.
     */
    private fun showFloatAdArea() {
        lifecycleScope.launch {
            val areaItemList =
                homePagerAreaViewModel.filterModelListByModel(module = "drogue")?.firstOrNull()?.prefectureItemList?.firstOrNull()
            val isNeedShowFloatAd = homePagerAreaViewModel.loadIsNeedShowFloatAdCache()
            if (areaItemList != null && isNeedShowFloatAd) {
                binding?.lyFloat?.visibility = View.VISIBLE
                binding?.ivFloatClose?.setOnClickListener {
                    binding?.lyFloat?.visibility = View.GONE
                    // Persisting false keeps the float ad hidden on later config loads, not just
                    // for this view.
                    homePagerAreaViewModel.saveIsNeedShowFloatAdCache(false)
                }
                binding?.ivFloat?.let {
                    ImageUrlUtils.loadNetUrlToView(it, areaItemList.imageMainIconUrl)
                    it.setOnClickListener { view ->
                        handleAreaClick(areaItemList, 0, "浮标")
                    }
                }
            } else {
                binding?.lyFloat?.visibility = View.GONE
            }
        }
    }

    /**
     * The head background needs the first "headBack" item with a non-blank image and an attached
     * activity. Its badge doubles as the color string for the refresh header and toolbar.
     */
    private fun showHeadBackground() {
        lifecycleScope.launch {
            val headBackPrefectureItem =
                homePagerAreaViewModel.filterModelListByModel(module = "headBack")
                    ?.firstOrNull()?.prefectureItemList?.firstOrNull()
            if (headBackPrefectureItem != null && !headBackPrefectureItem.imageMainIconUrl.isNullOrBlank() && mActivity != null) {
                updateRefreshHeadBackgroundColor(headBackPrefectureItem.badge)
                if (headBackPrefectureItem.height.isNullOrBlank()) {
                    // A blank height is written back to the item as "0", which is then raised to
                    // the minimum below.
                    headBackPrefectureItem.height = "0"
                }
                var headBackHeight = DensityUtils.dp2px(
                    mActivity,
                    headBackPrefectureItem.height!!.toFloat()
                )
                // Clamps the height to 170..290 dp: "100" becomes 170 dp, "200" stays 200 dp and
                // "400" becomes 290 dp.
                if (mActivity != null) {
                    val minHeight = DensityUtils.dp2px(mActivity, TOP_BACK_GROUND_MIN_HEIGHT.toFloat())
                    if (headBackHeight < minHeight) {
                        headBackHeight = minHeight
                    }
                    val maxHeight = DensityUtils.dp2px(mActivity, TOP_BACK_GROUND_MAX_HEIGHT.toFloat())
                    if (headBackHeight > maxHeight) {
                        headBackHeight = maxHeight
                    }
                }
                val layoutParams = binding?.viewHeadBg?.layoutParams?.apply { height = headBackHeight }
                binding?.viewHeadBg?.layoutParams = layoutParams
                binding?.viewHeadBg?.let {
                    ImageUrlUtils.loadNetUrlToView(
                        it,
                        headBackPrefectureItem.imageMainIconUrl,
                        placeHolderId = R.drawable.bg_homefragment,
                        errorResId = R.drawable.bg_homefragment
                    )
                    it.setOnClickListener {
                        handleAreaClick(headBackPrefectureItem, 0, "banner")
                    }
                }
            } else {
                // Fallback: local drawable background and a white refresh header and toolbar.
                binding?.viewHeadBg?.setBackgroundResource(R.drawable.bg_homefragment)
                updateRefreshHeadBackgroundColor(null)
            }
        }
    }

    /**
     * The icon stays hidden unless the first "icon1" module has at least one item; the first item
     * supplies the image and the click target.
     */
    private fun showHeadRightIcon1() {
        lifecycleScope.launch {
            //顶部icon 1
            val iconLeftItem =
                homePagerAreaViewModel.filterModelListByModel(module = "icon1")
                    ?.firstOrNull()?.prefectureItemList?.firstOrNull()
            binding?.ivHeadRightIcon1?.visibility =
                if (iconLeftItem == null) View.GONE else View.VISIBLE
            if (iconLeftItem == null) {
                return@launch
            }
            binding?.ivHeadRightIcon1?.let {
                ImageUrlUtils.loadNetUrlToView(it, iconLeftItem.imageMainIconUrl) // 顶部icon
                it.setOnClickListener { view ->
                    handleAreaClick(iconLeftItem, 0, "icon")
                }
            }
        }
    }

    /**
     * Reports the click first, then records the item. Items whose itemProvider is not
     * "thirdSquare" go straight to finishAgreementStep.
     */
    internal fun handleAreaClick(
        item: PrefectureItemList, indexInCollection: Int, moudleName: String
    ) {
        uploadCountly(item, indexInCollection, moudleName)

        currentClickItemArea = item

        if ("thirdSquare" == item.itemProvider) {
            val userSign = item.itemName

            // For third-party items, itemName is used as the sign key; when it is blank, no
            // agreement check is made.
            if (userSign.isNullOrBlank()) {
                finishAgreementStep()
                return
            }

            val userInfoModel = CashBoxContext.getsInstance().userInfo

            // Runs the sign check asynchronously. SIGN_FAILURE shows the error code, NOT_SIGN asks
            // the user to sign, and any other status continues.
            lifecycleScope.launch {
                val signBean = agreementViewModel.checkAgreementSignStatus(userInfoModel)
                when (signBean.signStatus) {
                    AgreementSignManager.AgreementStatus.SIGN_FAILURE -> {
                        binding?.root?.let {
                            Toast.makeText(it.context, "签约失败：${signBean.errCode} ", Toast.LENGTH_SHORT).show()
                        }
                    }
                    AgreementSignManager.AgreementStatus.NOT_SIGN -> {
                        showNeedSignAgreementInfo(signBean.threePartyShowStr ?: "", item)
                    }
                    else -> {
                        finishAgreementStep()
                    }
                }
            }
        } else {
            finishAgreementStep()
        }
    }

    /**
     * Does nothing when the activity is finishing, since a dialog can't be shown then.
     */
    internal fun showNeedSignAgreementInfo(companyInfo: String?, currentClickArea: PrefectureItemList) {

        if (mActivity.isFinishing) {
            return
        }

        val agreementConfirmDialog = PositiveNegativeDialog(mActivity)
        agreementConfirmDialog.apply {
            setTitleText(getString(R.string.agreement_third_company_info))
            setContentText(companyInfo)
            setContentGravity(Gravity.START)
            // Declining just closes the dialog; currentClickItemArea keeps the item, but nothing
            // opens.
            setNegativeButton(getString(R.string.agreement_third_company_info_think)) {
                DialogHelper.dismiss(this)
            }
            setPositiveButton(getString(R.string.agreement_third_company_info_agree)) {
                DialogHelper.dismiss(this)
                val userInfo = CashBoxContext.getsInstance().userInfo
                lifecycleScope.launch {
                    val signResult = agreementViewModel.signAgreement(userInfo)

                    when (signResult) {
                        AgreementSignManager.AgreementStatus.SIGN_SUCCESS -> {
                            // Resets the field to the item the dialog was opened for, so that item
                            // opens even if another click changed the field meanwhile.
                            currentClickItemArea = currentClickArea
                            finishAgreementStep()
                        }
                        // Signing still in progress leaves the item unopened; the user has to tap
                        // again later.
                        AgreementSignManager.AgreementStatus.SIGN_PROGRESS -> {
                            Toast.makeText(mActivity, "正在签订约中，请稍后重试！", Toast.LENGTH_SHORT).show()
                        }
                        else -> {
                            Toast.makeText(mActivity, "签订协议失败,错误码：${signResult.tipCode} ", Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
        }
        DialogHelper.show(agreementConfirmDialog)
    }

    /**
     * Hands the stored item to the host only when its itemSkipUrl is non-empty and the activity is
     * a HomeActivity; otherwise nothing happens.
     */
    internal fun finishAgreementStep() {
        //三方服务先签约，才打开对应的三方连接
        val item = currentClickItemArea ?: return

        if (!item.itemSkipUrl.isNullOrEmpty()) {
            val activity = mActivity as? HomeActivity
            activity?.handleAreaClick(currentClickItemArea!!)
        }
    }

    //展示服务item
    private fun showServiceArea() {
        // The service grid is hidden when the filtered list is empty, and the adapter gets the
        // list either way.
        lifecycleScope.launch {
            val serviceAreaList = homePagerAreaViewModel.filterSquareServiceArea()
            binding?.homeInnerInclude?.rvMyService?.visibility =
                if (serviceAreaList.isEmpty()) View.GONE else View.VISIBLE
            serviceAdapter.submitList(serviceAreaList)
        }
    }

    //资金盒专区
    private fun showPrefectureArea(prefectureList: List<ItemModule>) {
        // On an empty list the area is hidden and the adapter keeps its previous items.
        binding?.homeInnerInclude?.rvPrefecture?.visibility = if (prefectureList.isEmpty()) View.GONE else View.VISIBLE
        if (prefectureList.isEmpty()) {
            return
        }
        prefectureAdapter.submitList(prefectureList)
    }


    /**
     * Rebuilds the union-pay tabs from the first "unionPay" module and hides the tab bar when it
     * has no items.
     */
    private fun showUnionArea() {
        //展示付款方案
        lifecycleScope.launch {
            val module = homePagerAreaViewModel.filterModelListByModel(module = "unionPay")?.firstOrNull()
            binding?.tbHead?.let {
                it.visibility = if (module?.prefectureItemList.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
            if (module?.prefectureItemList.isNullOrEmpty()) {
                return@launch
            }
            // The old listener comes off before tabs are removed and rebuilt, so that selection
            // changes do not count as clicks.
            unionAreaTabListener?.run {
                binding?.tbHead?.removeOnTabSelectedListener(this)
            }
            binding?.tbHead?.removeAllTabs()
            // Each item gets a custom tab view: its icon loads at high priority, and its badge
            // shows only when non-blank.
            module!!.prefectureItemList?.forEach { item ->
                val viewBinding = ViewFixedItemBinding.inflate(layoutInflater)
                viewBinding.tabIv.let {
                    ImageUrlUtils.loadNetUrlToView(
                        it,
                        item.imageMainIconUrl,
                        priority = Priority.HIGH
                    )
                }
                viewBinding.tabTv.text = item.itemName
                viewBinding.tvBadge.visibility = if (item.badge.isNullOrBlank()) View.GONE else View.VISIBLE
                viewBinding.tvBadge.text = item.badge

                binding?.tbHead?.newTab()?.setCustomView(viewBinding.root)?.let {
                    binding?.tbHead?.addTab(it)
                }
            }

            //重新添加更新
            unionAreaTabListener = UnionAreaTabSelectedListener(module.prefectureItemList)
            binding?.tbHead?.addOnTabSelectedListener(unionAreaTabListener)
        }
    }


    /**
     * Only the first item of the scene module is shown; a null module, list or first item leaves
     * the views unchanged.
     */
    private fun showSceneMessageArea(
        prefectureModule: ItemModule?
    ) {
        prefectureModule ?: return
        val areaItemList = prefectureModule.prefectureItemList ?: return
        val firstItem = areaItemList.firstOrNull() ?: return

        val firstItemImageUrl = firstItem.imageMainIconUrl

        if (!firstItemImageUrl.isNullOrBlank()){
            ImageUrlUtils.loadNetUrlToView(binding!!.homeInnerInclude.ivIconScenesMessage, firstItem.imageMainIconUrl)
        }
        binding!!.homeInnerInclude.tvOperationScenes.text = firstItem.itemButtonText
        binding!!.homeInnerInclude.tvOperationScenes.visibility =
            if (firstItem.itemButtonText.isNullOrBlank()) View.GONE else View.VISIBLE
        binding!!.homeInnerInclude.tvContentScenes.text = firstItem.itemTip

        // Closing saves the message id, hides the group and sends the close callback with the
        // item's callback parameters.
        binding!!.homeInnerInclude.ivCloseScenesMessage.setOnClickListener {
            homePagerAreaViewModel.saveLastShowSceneMessageId(firstItem.callBackParam?.msgId)
            binding!!.homeInnerInclude.groupScenesMessage.visibility = View.GONE
            homePagerAreaViewModel.requestSceneMessageCloseCallBack(firstItem.callBackParam)
        }

        // A tap on the body opens the item only when it has a skip URL.
        binding!!.homeInnerInclude.viewScenesMessage.setOnClickListener {
            if (!firstItem.itemSkipUrl.isNullOrBlank()) {
                handleAreaClick(firstItem, 0, moudleName = "场景消息")
            }
        }


    }

    /**
     * Every click is reported with page "首页", the caller's module label, the item name and its
     * index.
     */
    private fun uploadCountly(item: PrefectureItemList, index: Int, moduleName: String) {
        countlyViewModel.clickMkt("首页", moduleName, item.itemName, index)
    }

    /**
     * Slides the float ad back by half its width from its current translationX while fading 0.3 to
     * 1. For example, with width 200 and translationX 100, it ends at 0.
     */
    private fun startFloatAdEnterAnimator() {

        if (binding?.lyFloat == null || binding?.lyFloat?.visibility != View.VISIBLE) {
            return
        }
        val right = binding!!.lyFloat.translationX
        val width = binding!!.lyFloat.width
        val tx = ObjectAnimator.ofFloat(
            binding!!.lyFloat,
            FIELD_NAME_ANIMATOR_TRANSLATION_X,
            right,
            right - width / 2
        )

        // Skipped when the float ad is not visible, for example after it has been closed.
        val a = ObjectAnimator.ofFloat(
            binding!!.lyFloat, FIELD_NAME_ANIMATOR_ALPHA, ANIMATOR_ALPHA_TRANSLUCENT, ANIMATOR_ALPHA_FULL
        )
        floatAdEnterAnimatorSet = AnimatorSet()
        floatAdEnterAnimatorSet!!.duration = FLOAT_ANIMATOR_DURATION
        floatAdEnterAnimatorSet!!.playTogether(tx, a)
        floatAdEnterAnimatorSet!!.start()
    }

    /**
     * Mirror of the enter animation: with width 200 and translationX 0, it ends at 100 and fades
     * to 0.3. Together the two pairs return the ad to where it started.
     */
    private fun startFloatAdExitAnimator() {
        if (binding?.lyFloat == null || binding?.lyFloat?.visibility != View.VISIBLE) {
            return
        }
        if (binding?.lyFloat != null) {
            val right = binding!!.lyFloat.translationX
            val width = binding!!.lyFloat.width
            val tx = ObjectAnimator.ofFloat(
                binding!!.lyFloat,
                FIELD_NAME_ANIMATOR_TRANSLATION_X,
                right,
                right + width / 2
            )
            val a = ObjectAnimator.ofFloat(
                binding!!.lyFloat, FIELD_NAME_ANIMATOR_ALPHA, ANIMATOR_ALPHA_FULL, ANIMATOR_ALPHA_TRANSLUCENT
            )
            floatAdExitAnimatorSet = AnimatorSet()
            floatAdExitAnimatorSet!!.duration = FLOAT_ANIMATOR_DURATION
            floatAdExitAnimatorSet!!.playTogether(tx, a)
            floatAdExitAnimatorSet!!.start()
        }
    }

    /**
     * When the exit set is still running, the enter animation is posted 150 ms later instead of
     * fighting it for translationX.
     */
    private fun prepareStartFloatAdEnterAnimator() {
        if (floatAdExitAnimatorSet?.isRunning == true) {
            binding!!.snsvRoot.postDelayed({
                startFloatAdEnterAnimator()
            }, FLOAT_ANIMATOR_DURATION)
            return
        }
        startFloatAdEnterAnimator()
    }

    /**
     * Same wait, in the other direction, for a running enter set.
     */
    private fun prepareStartFloatAdExitAnimator() {
        if (floatAdEnterAnimatorSet?.isRunning == true) {
            binding!!.snsvRoot.postDelayed({
                startFloatAdExitAnimator()
            }, FLOAT_ANIMATOR_DURATION)
            return
        }
        startFloatAdExitAnimator()
    }

    /**
     * Reports an impression for every item of every module in the current config, with its index.
     * Each module's model is mapped to the same labels that clicks use.
     */
    private fun updateCountlyForShowArea() {
        val config = homePagerAreaViewModel.areaConfigResponseStateFlow.value
        val modelList = config?.data
        if (modelList == null) {
            return
        }
        for (module in modelList) {
            val analyticTitle = when (module.model) {
                "banner" -> {
                    "banner"
                }
                "homepageSquare" -> {
                    "九宫格"
                }
                "drogue" -> {
                    "浮标"
                }
                "fivPicPattern",
                "fourPicPattern",
                "sixPicPattern1",
                "sixPicPattern2",
                "threePicPattern",
                "twoPicPattern",
                "barChartPattern" -> {
                    "专区"
                }
                "sdkBanner", "headBack" -> {
                    "banner"
                }
                // Both a null model and any unlisted model are reported as "icon".
                null -> {
                    "icon"
                }
                else -> {
                    "icon"
                }
            }
            if (!module.prefectureItemList.isNullOrEmpty()) {
                val items = module.prefectureItemList!!
                for (item in items.withIndex()) {
                    countlyViewModel.showMkt("首页", analyticTitle, item.value.itemName, item.index)
                }
            }
        }
    }

    /**
     * A blank color string or one Color.parseColor rejects falls back to white; for example,
     * "#FF0000" gives red.
     */
    private fun updateRefreshHeadBackgroundColor(colorString: String?) {
        var colorInt: Int? = null
        try {
            if (!colorString.isNullOrBlank()) {
                colorInt = Color.parseColor(colorString)
            }
        } catch (e: Exception) {
        }
        if (colorInt == null) {
            colorInt = Color.WHITE
        }
        homeRefreshHeader?.updateBackgroundColor(colorInt)
        // The refresh header and the toolbar background both get the same color.
        binding?.tbBar?.setBackgroundColor(colorInt)
    }

    /**
     * Maps a tab position to the item at the same index; a position with no item is ignored.
     */
    inner class UnionAreaTabSelectedListener(var itemList: List<PrefectureItemList>?) : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab?) {
            if (tab != null) {
                itemList?.getOrNull(tab.position)?.also {
                    handleAreaClick(it, tab.position, "融合支付区")
                }
            }
        }

        /**
         * Reselecting the current tab counts as a click too, so the first tab, which is already
         * selected, can still be opened.
         */
        override fun onTabReselected(tab: TabLayout.Tab?) {
            onTabSelected(tab)
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
        }
    }
}
