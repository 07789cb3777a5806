/*
 * Builds the payment home screen: a header with location, merchant type and icons, a grid of
 * service entries, a list of themed sections, a union strip, a floating ad and a single-tab amount
 * pager. onViewCreated first wires a scroll-state observer and starts one coroutine collector per
 * area flow of the activity-scoped HomePayAreaViewModel. reloadPage then asks that model to load
 * area data, and each emission is rendered by a matching show method that toggles visibility and
 * binds click listeners. Every area click goes through handleAreaClick, which records a Countly
 * click event and hands the item to HomeActivity. State shared across callbacks includes the
 * nullable binding, the two float-ad AnimatorSets and a flag that makes onResume reload areas
 * after the new-merchant page was opened.
 */
package com.torderel.minicashbox.ui.homepay

import android.Manifest
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.torderel.cashbox_net_lib.response.area.ItemModule
import com.torderel.cashbox_net_lib.response.area.PrefectureItemList
import com.torderel.commonlib.imageframework.options.Priority
import com.torderel.commonlib.logger.Log
import com.torderel.commonlib.permission.RxPermissions
import com.torderel.commonlib.utils.isNotNullAndBlank
import com.torderel.commonlib.utils.parseColor
import com.torderel.minicashbox.HomeActivity
import com.torderel.minicashbox.R
import com.torderel.minicashbox.customer.CustomerServiceFloatWindowManager
import com.torderel.minicashbox.databinding.FragmentHomePayBinding
import com.torderel.minicashbox.databinding.ItemTabAmountTextBinding
import com.torderel.minicashbox.databinding.ItemTabHomePayUnionAreaBinding
import com.torderel.minicashbox.ui.PositiveNegativeDialog
import com.torderel.minicashbox.ui.adapter.TabFragmentAdapter
import com.torderel.minicashbox.ui.home.apptype.HomePayServiceAdapter
import com.torderel.minicashbox.ui.homepay.adapter.PayPrefectureAdapter
import com.torderel.minicashbox.ui.widget.StateNestedScrollView
import com.torderel.minicashbox.ui.widget.smartrefresh.header.HomeRefreshHeader
import com.torderel.minicashbox.utils.ImageUrlUtils
import com.torderel.minicashbox.utils.web.WebUtils
import com.torderel.minicashbox.viewmodels.AdvertiseViewModel
import com.torderel.minicashbox.viewmodels.AgreementViewModel
import com.torderel.minicashbox.viewmodels.CountlyViewModel
import com.torderel.minicashbox.viewmodels.HomeLocationViewModel
import com.torderel.minicashbox.viewmodels.area.AreaViewModel
import com.torderel.minicashbox.viewmodels.area.HomePayAreaViewModel
import com.torderel.openplatform.box.CashBoxContext
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import com.torderel.minicashbox.utils.DensityUtils
import com.torderel.minicashbox.utils.DialogHelper

/**
 * Hilt injects customerServiceFloatWindowManager. The area, advertise and location view models are
 * shared with the host activity, so their state outlives this fragment's view; the agreement and
 * countly models are scoped to this fragment.
 */
@AndroidEntryPoint
class HomePayFragment : Hilt_HomePayFragment() {

    companion object {
        private const val FIELD_NAME_ANIMATOR_ALPHA = "alpha"//(float类型)透明度属性
        private const val FIELD_NAME_ANIMATOR_TRANSLATION_X = "translationX"//(float类型)X轴偏移距离属性
        /**
         * Also used as the postDelayed wait when one float animation must finish before the
         * opposite one starts.
         */
        private const val FLOAT_ANIMATOR_DURATION = 150L//浮动部分动画时长
        private const val ANIMATOR_ALPHA_TRANSLUCENT = 0.3f//半透明
        private const val ANIMATOR_ALPHA_FULL = 1f//不透明
        /**
         * These two bounds match Drawable.setAlpha, which takes 0..255, and drive the toolbar
         * background fade in initToolBarAndAppBar.
         */
        private const val ALPHA_MIN_VALUE = 0//透明度最小值
        private const val ALPHA_MAX_VALUE = 255//透明度最大值
        /**
         * Converted to pixels with DensityUtils.dp2px, this is the app bar collapse distance at
         * which the toolbar background becomes fully opaque.
         */
        private const val TOOL_BAR_MAX_OFFSET_DP = 85//toolbar最大偏移量

        fun newInstance(): HomePayFragment {
            return HomePayFragment()
        }
    }

    //region 属性声明

    internal var binding: FragmentHomePayBinding? = null

    /**
     * Because activityViewModels is used, the same HomePayAreaViewModel instance serves the host
     * activity and this fragment, so area data already loaded is still there when the view is
     * recreated.
     */
    internal val areaViewModel by activityViewModels<HomePayAreaViewModel>()
    internal val agreementViewModel by viewModels<AgreementViewModel>()
    private val countlyViewModel by viewModels<CountlyViewModel>()
    internal val advertiseViewModel by activityViewModels<AdvertiseViewModel>()
    private val homeLocationViewModel by activityViewModels<HomeLocationViewModel>()

    /**
     * Filled only while empty, by initPayAmount, which also builds the pager adapter from it.
     */
    internal val payAmountFragmentList = mutableListOf<Fragment>()

    @Inject
    lateinit var customerServiceFloatWindowManager: CustomerServiceFloatWindowManager//客服悬浮窗的管理类

    private var homeRefreshHeader: HomeRefreshHeader? = null //收款下拉刷新头部view
    private var floatAdEnterAnimatorSet: AnimatorSet? = null //浮窗广告进入动画
    private var floatAdExitAnimatorSet: AnimatorSet? = null //浮窗广告退出动画
    private var isBeforeClickNewMerchantArea = false //页面恢复时是否需要重新加载专区数据

    /**
     * Grid items from a thirdSquare provider with a non-blank name go through loadServiceAgreement
     * in a coroutine, together with the current user info. Every other item, and a null item, goes
     * straight to finishAgreementStep, which ignores null and otherwise reports a 九宫格 click.
     */
    private val serviceAdapter = HomePayServiceAdapter { position, data ->
        when {
            data == null || "thirdSquare" != data.itemProvider || data.itemName.isNullOrBlank() -> {
                finishAgreementStep(data, position)
            }
            else -> {
                val userInfo = CashBoxContext.getsInstance().userInfo
                lifecycleScope.launch {
                    loadServiceAgreement(userInfo, data, position)
                }
            }
        }
    }//应用图标类型的广告

    /**
     * Null items are ignored. The mktType supplied by the adapter becomes the Countly event type
     * passed to handleAreaClick.
     */
    private val prefectureAdapter = PayPrefectureAdapter { _, position, data, mktType ->
        data?.run {
            handleAreaClick(data, mktType, position)
        }
    }//专区类型的广告

    /**
     * Holds one binding per amount tab in tab order, so a tab's position indexes its custom view.
     * It also marks that the tabs were already built.
     */
    private val amountTabBindingList = mutableListOf<ItemTabAmountTextBinding>()

    /**
     * Selecting a tab switches vpPayAmount without smooth scrolling and paints that tab's title
     * orange; unselecting paints it grey. getOrNull keeps a position without a binding from
     * throwing.
     */
    private val amountTabListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab?) {

            tab?.run {
                binding?.homePayInnerInclude?.vpPayAmount?.setCurrentItem(position, false)
                amountTabBindingList.getOrNull(position)?.run {
                    tvName.setTextColor(
                        ContextCompat.getColor(
                            mActivity,
                            R.color.color_fd6e26
                        )
                    )
                }
            }
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
            tab?.run {
                amountTabBindingList.getOrNull(position)?.run {
                    tvName.setTextColor(
                        ContextCompat.getColor(
                            mActivity,
                            R.color.color_6b7078
                        )
                    )
                }
            }
        }

        // Reselecting runs the same steps as selecting, setting the page and the highlight color
        // again.
        override fun onTabReselected(tab: TabLayout.Tab?) {
            onTabSelected(tab)
        }
    }


    //endregion

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Most helpers read the binding through binding?. so calls made before inflation do
        // nothing.
        binding = FragmentHomePayBinding.inflate(layoutInflater, container, false)
        return binding?.root
    }

    override fun onResume() {
        super.onResume()
        // Set by the new-merchant area click before its page opens. It is cleared here so that
        // area data reloads only on the first resume after that navigation.
        if (isBeforeClickNewMerchantArea) {
            isBeforeClickNewMerchantArea = false
            areaViewModel.loadAreaData()
        }
    }

    /**
     * The order matters: observers and flow collectors are registered before reloadPage calls
     * loadAreaData. Any header-color update that arrives before setRefreshHeader finds
     * homeRefreshHeader null and only tints the toolbar.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initLiveData()
        initFlow()
        reloadPage()
        setListener()
        setRefreshHeader()
        initToolBarAndAppBar()
    }

    /**
     * Asks the user to accept a third-party company's terms. Agreeing dismisses the dialog and
     * runs submitSignAgreement in lifecycleScope, while declining only dismisses it. Nothing is
     * shown when the activity is finishing.
     */
    internal fun showNeedSignAgreementInfo(
        companyDesc: String?,
        adData: PrefectureItemList,
        position: Int
    ) {
        if (!mActivity.isFinishing) {
            val dialog = PositiveNegativeDialog(mActivity).apply {
                setTitleText(getString(R.string.agreement_third_company_info))
                setContentText(companyDesc)
                setContentGravity(Gravity.START)
                setNegativeButton(getString(R.string.agreement_third_company_info_think)) {
                    DialogHelper.dismiss(this)
                }
                setPositiveButton(getString(R.string.agreement_third_company_info_agree)) {
                    DialogHelper.dismiss(this)
                    lifecycleScope.launch {
                        submitSignAgreement(adData, position)
                    }
                }
            }
            DialogHelper.show(dialog)
        }
    }

    private fun startLocation() {
        homeLocationViewModel.startLocation()
    }

    private fun initData() {
        binding?.run {
            // The service grid shows five columns per row.
            homePayInnerInclude.rvSquare.layoutManager = GridLayoutManager(mActivity, 5)
            homePayInnerInclude.rvSquare.adapter = serviceAdapter
            homePayInnerInclude.rvPrefecture.adapter = prefectureAdapter
        }
        initPayAmountTab()
        initPayAmount()
        //商户名称右边的箭头点击，跳转至相应的商品页(HomeActivity实现)
        binding?.viewChangeType?.setOnClickListener {
            (mActivity as? HomeActivity)?.navigateProductPage()
        }

    }

    /**
     * Swiping is disabled, so the page changes only through the tab listener. With the single ALL
     * fragment, offscreenPageLimit becomes 1.
     */
    private fun initPayAmount() {
        binding?.homePayInnerInclude?.vpPayAmount?.isUserInputEnabled = false
        if (payAmountFragmentList.isEmpty()) {
            payAmountFragmentList.add(HomePayAmountFragment.newInstance(PayType.ALL))
            binding?.homePayInnerInclude?.vpPayAmount?.run {
                offscreenPageLimit = payAmountFragmentList.size
                adapter = TabFragmentAdapter(mActivity, payAmountFragmentList)
            }
        }
    }

    private fun setListener() {
        binding?.viewLocation?.setOnClickListener {
            try {
                // Location starts whatever the permission outcome. The success callback, the error
                // callback and any exception thrown while requesting all call startLocation.
                RxPermissions(mActivity).request(Manifest.permission.ACCESS_FINE_LOCATION)
                    .subscribe({
                        startLocation()
                    }, {
                        startLocation()
                    })
            } catch (e: Exception) {
                startLocation()
            }
        }
        // Tapping the second header icon runs loadHomePopAds in a coroutine. initHomePopAdFlow
        // decides whether this icon is visible.
        binding?.ivHeadRightIcon2?.setOnClickListener {
            lifecycleScope.launch {
                loadHomePopAds()
            }
        }
    }

    private fun initPayAmountTab() {
        // Returns early once tabs exist, so repeated calls do not duplicate them. The listener is
        // attached before any tab is added: TabLayout selects the first tab added, so
        // onTabSelected fires and colors it.
        if (amountTabBindingList.isNotEmpty()) {
            return
        }
        binding?.homePayInnerInclude?.tlPayType?.addOnTabSelectedListener(amountTabListener)
        binding?.homePayInnerInclude?.tlPayType?.removeAllTabs()
        // Without an attached activity no tab is built and the binding list stays empty, so a
        // later call builds the tabs again.
        val activity = activity ?: return
        val titleList = listOf(activity.getString(R.string.pay_amount_all))
        amountTabBindingList.clear()
        titleList.forEach {
            val itemTlBinding = ItemTabAmountTextBinding.inflate(layoutInflater)
            itemTlBinding.tvName.text = it
            amountTabBindingList.add(itemTlBinding)
            // When the tab layout is absent, return@forEach moves on to the next title without
            // adding a tab.
            binding?.homePayInnerInclude?.tlPayType?.addTab(
                binding?.homePayInnerInclude?.tlPayType?.newTab()?.setCustomView(itemTlBinding.root)
                    ?: return@forEach
            )
        }
    }

    /**
     * 初始化liveData
     */
    private fun initLiveData() {
        initSnsvRootLiveData()
    }

    /**
     *初始化状态监听（自定义滚动scrollView的liveData监听）
     */
    private fun initSnsvRootLiveData() {
        // Scrolling hides the float ad by shifting it right and fading it to 0.3. Any other state
        // brings it back. A transition of the same kind that is already running is not restarted.
        binding?.snsvRoot?.stateLiveData?.observe(viewLifecycleOwner) {
            if (StateNestedScrollView.State.SCROLL_STATE_SCROLL == it) {
                //开始滚动，只有在当前不是动画执行状态，才启动退出
                if (floatAdExitAnimatorSet?.isRunning == true) {
                    return@observe
                }
                prepareStartFloatAdExitAnimator()
            } else {
                //松手状态，只有在当前不是动画执行状态，才启动进入
                if (floatAdEnterAnimatorSet?.isRunning == true) {
                    return@observe
                }
                prepareStartFloatAdEnterAnimator()
            }
        }
    }

    //region flow监听实现

    private fun initFlow() {
        // Only SUCCESS states trigger exposure reporting, so each successful area config load
        // sends one batch of Countly show events.
        areaViewModel.configUpdateInfoLoadStateFlow.filter { it == AreaViewModel.LoadState.SUCCESS }.onEach {
            updateCountlyForShowArea()
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        initHeadBackgroundFlow()//背景布局
        initNewMerchantBackgroundAreaFlow()//新人专区
        initHomePopAdFlow()//弹窗
        initUnionAreaFlow()//融合区
        initHeadRightIconAreaFlow()//右上角icon
        initSquareServiceFlow()//九宫格
        initFloatAdFlow()//浮窗广告
        initPrefectureFlow()//专区区域
        initSceneMessageFlow()//场景消息
        // The location text follows the activity-scoped location model, which startLocation also
        // drives.
        homeLocationViewModel.homeLocationTransformFlow.onEach {
            binding?.tvLocation?.text = it.showText
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Each collector below runs in viewLifecycleOwner's lifecycleScope, so collection stops with
     * the view. collectLatest would cancel a show call still running when a newer value arrives,
     * but the show methods here do not suspend.
     */
    private fun initHeadBackgroundFlow() {
        viewLifecycleOwner.lifecycleScope.launch {
            areaViewModel.headBackgroundFlow.collectLatest {
                showHeadBackground(it)
            }
        }
    }

    private fun initHeadRightIconAreaFlow() {
        viewLifecycleOwner.lifecycleScope.launch {
            areaViewModel.headRightIconAreaFlow.collectLatest {
                showHeadRightIcon(it)
            }
        }
    }

    private fun initHomePopAdFlow() {
        viewLifecycleOwner.lifecycleScope.launch {
            advertiseViewModel.homePopIconVisibleFlow.collectLatest {
                // Only an explicit true shows the icon; null and false both hide it.
                binding?.ivHeadRightIcon2?.visibility = if (it == true) View.VISIBLE else View.GONE
            }
        }
    }

    private fun initNewMerchantBackgroundAreaFlow() {
        viewLifecycleOwner.lifecycleScope.launch {
            areaViewModel.newMerchantBackgroundFlow.collectLatest {
                showNewMerchantBackgroundArea(it)
            }
        }
    }

    private fun initSceneMessageFlow() {
        viewLifecycleOwner.lifecycleScope.launch {
            areaViewModel.sceneMessageFlow.collectLatest {
                showSceneMessageArea(it)
            }
        }
    }

    private fun initPrefectureFlow() {
        viewLifecycleOwner.lifecycleScope.launch {
            areaViewModel.prefectureFlow.collectLatest {
                showPrefectureArea(it)
            }
        }
    }

    private fun initFloatAdFlow() {
        viewLifecycleOwner.lifecycleScope.launch {
            areaViewModel.floatAdFlow.collectLatest {
                showFloatAdArea(it)
            }
        }
    }

    private fun initSquareServiceFlow() {
        viewLifecycleOwner.lifecycleScope.launch {
            areaViewModel.squareServiceFlow.collectLatest {
                showServiceArea(it)
            }
        }
    }

    private fun initUnionAreaFlow() {
        viewLifecycleOwner.lifecycleScope.launch {
            areaViewModel.unionAreaFlow.collectLatest {
                showUnionArea(it)
            }
        }
    }

    //endregion

    //region 页面刷新

    private fun reloadPage() {
        // initData runs before loadAreaData, so adapters and tabs exist before fresh area data is
        // rendered.
        initData()
        areaViewModel.loadAreaData()
        CashBoxContext.getsInstance().userInfo.run {
            binding?.tvMerchantType?.text = kindName
            binding?.groupChangeMerchantType?.visibility = when {
                ((mchtNum?.toInt() ?: 1) > 1) -> {
                    View.VISIBLE
                }
                else -> {
                    View.GONE
                }
            }
        }
    }

    private fun setRefreshHeader() {
        mActivity?.let { activity ->
            binding?.srlContainer?.apply {
                // The header is kept in homeRefreshHeader so that updateRefreshHeadBackgroundColor
                // can recolor it later.
                homeRefreshHeader = HomeRefreshHeader(activity)
                setRefreshHeader(homeRefreshHeader!!)
                setOnRefreshListener {
                    lifecycleScope.launch {
                        // this@apply is the refresh layout itself, which is handed to
                        // refreshHomePay.
                        refreshHomePay(this@apply)
                    }
                }
            }
        }
    }

    //endregion

    //region 页面显示

    internal fun showNewMerchantBackgroundArea(newMerchantBackgroundAreaData: PrefectureItemList?) {
        binding?.run {
            // Null data hides the new-merchant group and returns before any listener is bound.
            // Otherwise the image is loaded only when its URL is non-blank.
            groupNewMerchantBackground.visibility = when (newMerchantBackgroundAreaData) {
                null -> View.GONE
                else -> View.VISIBLE
            }
            if (newMerchantBackgroundAreaData == null) {
                return@run
            }
            if (newMerchantBackgroundAreaData.imageMainIconUrl.isNotNullAndBlank()) {
                ImageUrlUtils.loadNetUrlToView(ivNewMerchant, newMerchantBackgroundAreaData.imageMainIconUrl)
            }
            //新商户专区点击
            ivNewMerchant.setOnClickListener {
                //去待商户界面
                when {
                    // Only a non-blank skip URL opens a page. It also sets
                    // isBeforeClickNewMerchantArea, so onResume reloads area data.
                    newMerchantBackgroundAreaData.itemSkipUrl.isNotNullAndBlank() -> {
                        isBeforeClickNewMerchantArea = true
                        WebUtils.navigateToH5PageByTordeRelOrHttp(
                            newMerchantBackgroundAreaData.itemSkipUrl!!,
                            mActivity
                        )
                    }
                }
            }
            //新商户专区关闭按钮点击
            ivCloseNewMerchant.setOnClickListener {
                // Closing hides the group at once and stores, through
                // saveUserIsShowNewMerchantBackgroundArea(false), that it should not be shown.
                binding!!.groupNewMerchantBackground.visibility = View.GONE//更新新人专区展示状态
                areaViewModel.saveUserIsShowNewMerchantBackgroundArea(false)
            }

        }
    }

    internal fun showSceneMessageArea(messageAreaData: PrefectureItemList?) {
        binding?.homePayInnerInclude?.groupScenesMessage?.let { groupScenesMessage ->
            groupScenesMessage.visibility = when (messageAreaData) {
                null -> View.GONE
                else -> View.VISIBLE
            }

            // This return inside let exits the whole method, after the group has been hidden.
            if (messageAreaData == null) {
                return
            }

            if (messageAreaData.imageMainIconUrl.isNotNullAndBlank()) {
                ImageUrlUtils.loadNetUrlToView(
                    binding!!.homePayInnerInclude.ivIconScenesMessage,
                    messageAreaData.imageMainIconUrl
                )
            }

            binding!!.homePayInnerInclude.tvOperationScenes.text = messageAreaData.itemButtonText
            // The action button shows only when its text is non-blank, while the tip text is
            // assigned even when it is null.
            binding!!.homePayInnerInclude.tvOperationScenes.visibility =
                if (messageAreaData.itemButtonText.isNotNullAndBlank())
                    View.VISIBLE
                else
                    View.GONE
            binding!!.homePayInnerInclude.tvContentScenes.text = messageAreaData.itemTip

            //场景消息关闭按钮点击
            binding!!.homePayInnerInclude.ivCloseScenesMessage.setOnClickListener {
                // Closing saves the message id, hides the group and sends the close callback with
                // the item's callBackParam.
                areaViewModel.saveLastShowSceneMessageId(messageAreaData.callBackParam?.msgId)
                groupScenesMessage.visibility = View.GONE//更新场景消息展示状态
                areaViewModel.requestSceneMessageCloseCallBack(params = messageAreaData.callBackParam)
            }
            //场景消息区域点击
            binding!!.homePayInnerInclude.viewScenesMessage.setOnClickListener {
                // Taps do nothing when the skip URL is blank; otherwise the click is reported as
                // 场景消息 at index 0.
                if (messageAreaData.itemSkipUrl.isNotNullAndBlank()) {
                    handleAreaClick(messageAreaData, "场景消息", 0)
                }
            }
        }
    }

    internal fun showPrefectureArea(data: List<ItemModule>) {
        binding?.homePayInnerInclude?.rvPrefecture?.run {
            visibility = when {
                data.isNotEmpty() -> View.VISIBLE
                else -> View.GONE
            }
            // An empty list hides the prefecture list and skips submitList, so the adapter keeps
            // its previous items while hidden.
            if (data.isEmpty()) {
                return@run
            }
            prefectureAdapter.submitList(data)
        }
    }

    internal fun showFloatAdArea(data: PrefectureItemList?) {
        binding?.lyFloat?.run {
            visibility = if (data == null) View.GONE else View.VISIBLE
            if (data == null) {
                return@run
            }
            binding?.ivFloatClose?.setOnClickListener {
                // Inside run, visibility refers to lyFloat, so close hides the whole float
                // container and saves that the float ad should not be shown.
                visibility = View.GONE
                areaViewModel.saveIsNeedShowFloatAdCache(false)
            }
            binding?.ivFloat?.run {
                // Unlike most other areas, this image URL is loaded without a blank check.
                ImageUrlUtils.loadNetUrlToView(this, data.imageMainIconUrl)
                setOnClickListener {
                    handleAreaClick(data, "浮标", 0)
                }
            }
        }
    }

    internal fun showUnionArea(data: List<PrefectureItemList>) {
        binding?.lyUnion?.run {
            visibility = when {
                data.isNotEmpty() -> View.VISIBLE
                else -> View.GONE
            }
            if (data.isEmpty()) {
                return@run
            }
            // The views are rebuilt from scratch for each non-empty list. Each item gets weight 1,
            // so the items split the row evenly.
            removeAllViews()
            data.forEachIndexed { index, item ->
                val binding = ItemTabHomePayUnionAreaBinding.inflate(layoutInflater)
                val spaceMargin = DensityUtils.dp2px(mActivity, 5f)
                val layoutParams =
                    LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT
                    ).apply {
                        weight = 1f
                        // The 5 dp gaps go on inner edges: the first item gets a right margin, the
                        // last a left one, and middle items both. With one item, index 0 matches
                        // the first branch, so it gets only a right margin. With two items, each
                        // gets 5 dp on the side facing the other, giving a 10 dp gap.
                        when (index) {
                            0 -> setMargins(0, 0, spaceMargin, 0)
                            data.size - 1 -> setMargins(spaceMargin, 0, 0, 0)
                            else -> setMargins(spaceMargin, 0, spaceMargin, 0)
                        }
                    }
                binding.root.layoutParams = layoutParams
                ImageUrlUtils.loadNetUrlToView(binding.ivBg, item.imageMainIconUrl)
                binding.root.setOnClickListener {
                    handleAreaClick(item, "融合支付区", index)
                }
                addView(binding.root)
            }
        }
    }

    internal fun showServiceArea(data: List<PrefectureItemList>) {
        binding?.homePayInnerInclude?.rvSquare?.visibility = when {
            data.isNotEmpty() -> View.VISIBLE
            else -> View.GONE
        }
        // Unlike showPrefectureArea, submitList is called for an empty list as well.
        serviceAdapter.submitList(data)
    }

    internal fun showHeadBackground(result: PrefectureItemList?) {
        val viewHeadBg = binding?.viewHeadBg
        // Missing data or a blank image URL falls back to the bundled header drawable and resets
        // the header colors through updateRefreshHeadBackgroundColor(null).
        if (result == null || result.imageMainIconUrl.isNullOrBlank()) {
            updateRefreshHeadBackgroundColor(null)
            viewHeadBg?.run {
                ImageUrlUtils.loadNetUrlToView(this, null, destResId = R.drawable.icon_home_pay_head_bg)
            }
            return
        }
        // badge carries the color text used for the refresh header and the toolbar. The header
        // image load is given Priority.HIGH, with the bundled drawable as placeholder and error
        // image.
        updateRefreshHeadBackgroundColor(result.badge)
        viewHeadBg?.run {
            ImageUrlUtils.loadNetUrlToView(
                this,
                result.imageMainIconUrl,
                placeHolderId = R.drawable.icon_home_pay_head_bg,
                errorResId = R.drawable.icon_home_pay_head_bg,
                priority = Priority.HIGH
            )
            setOnClickListener {
                handleAreaClick(result, "banner", 0)
            }
        }
    }

    internal fun showHeadRightIcon(result: PrefectureItemList?) {
        binding?.ivNotify?.let { icon ->
            icon.visibility = if (result == null) View.GONE else View.VISIBLE
            // Null data hides the notify icon and binds nothing.
            if (result == null) {
                return@let
            }
            icon.run {
                ImageUrlUtils.loadNetUrlToView(this, result.imageMainIconUrl)
                setOnClickListener {
                    handleAreaClick(result, "icon", 0)
                }
            }
        }
    }

    //显示渲染区域时，添加收集，countly事件
    private fun updateCountlyForShowArea() {
        // Reads the latest config snapshot when SUCCESS is emitted. A null response or null data
        // sends nothing.
        val currentResponse = areaViewModel.areaConfigResponseStateFlow.value ?: return
        val data = currentResponse.data ?: return
        data.forEach {
            // Maps each module's model to a Countly module name. All the PicPattern models and
            // barChartPattern share 专区, the banner-like models share banner, and unknown models
            // fall back to icon.
            val moduleName = when (it.model) {
                "payPageSquare" -> "九宫格"
                "payPageUnionSquare" -> "融合支付区"
                "banner", "headBack", "sdkBanner" -> "banner"
                "drogue" -> "浮标"
                "accountSkipUrl" -> "账本"
                "barChartPattern" -> "专区"
                "twoPicPattern" -> "专区"
                "fourPicPattern" -> "专区"
                "threePicPattern" -> "专区"
                "sixPicPattern1" -> "专区"
                "sixPicPattern2" -> "专区"
                "fivPicPattern" -> "专区"
                else -> "icon"
            }
            val prefectureItemList = it.prefectureItemList
            // Modules with no items, and the newbie module, send no show events. For example, a
            // drogue module with two items sends two 浮标 events with indexes 0 and 1.
            if (prefectureItemList.isNullOrEmpty() || it.model == "newbie") {
                return@forEach
            }
            prefectureItemList.forEachIndexed { index, itemData ->
                countlyViewModel.showMkt("收款页", moduleName, itemData.itemName, index)
            }
        }
    }

    //eventType：banner,场景消息，专区，九宫格，icon,账本
    private fun handleAreaClick(data: PrefectureItemList, eventType: String, index: Int) {
        // Every area click is recorded first and then forwarded to HomeActivity. If the host is
        // not a HomeActivity, only the event is recorded.
        countlyViewModel.clickMkt("收款页", eventType, data.itemName, index)
        (mActivity as? HomeActivity)?.handleAreaClick(data)
    }

    internal fun finishAgreementStep(data: PrefectureItemList?, position: Int) {
        // Null items stop here without sending any event.
        if (data == null) {
            return
        }
        handleAreaClick(data, "九宫格", position)
    }

    //endregion

    //region 动画绘制

    /**
     * 准备视图开始进入动画执行，判定是否正在执行退出动画
     */
    private fun prepareStartFloatAdEnterAnimator() {
        // While the exit animation runs, the enter animation is posted on snsvRoot after
        // FLOAT_ANIMATOR_DURATION. That delay is the full animation length, not the time still
        // remaining.
        if (floatAdExitAnimatorSet?.isRunning == true) {
            //正在执行退场动画，需要等待退场动画执行完之后执行进场动画
            binding!!.snsvRoot.postDelayed({
                startFloatAdEnterAnimator()
            }, FLOAT_ANIMATOR_DURATION)
        } else {
            //直接开始进场动画
            startFloatAdEnterAnimator()
        }
    }

    /**
     * 准备视图开始退出动画执行，判定是否正在执行进入动画
     */
    private fun prepareStartFloatAdExitAnimator() {
        // This mirrors prepareStartFloatAdEnterAnimator: a running enter animation delays the exit
        // by one full duration.
        if (floatAdEnterAnimatorSet?.isRunning == true) {
            //正在执行进场动画，需要等待进场动画执行完之后执行退场动画
            binding!!.snsvRoot.postDelayed({
                startFloatAdExitAnimator()
            }, FLOAT_ANIMATOR_DURATION)
        } else {
            //直接开始退场动画
            startFloatAdExitAnimator()
        }
    }

    /**
     *浮窗广告进入屏幕的动画执行
     */
    private fun startFloatAdEnterAnimator() {
        // A float container that is not visible is never animated.
        if (binding?.lyFloat?.visibility != View.VISIBLE)
            return
        val translationX = binding!!.lyFloat.translationX
        val floatWidth = binding!!.lyFloat.width
        Log.debug("收款页浮动布局的宽度 : ${floatWidth}")
        // The animation starts from the current translationX and moves left by half the width.
        // Because width is an Int, div(2) drops the remainder: a width of 121 moves 60 px.
        val translationXAnimator = ObjectAnimator.ofFloat(
            binding!!.lyFloat,
            FIELD_NAME_ANIMATOR_TRANSLATION_X,
            translationX,
            translationX - floatWidth.div(2)
        )
        //透明度
        val alphaAnimator = ObjectAnimator.ofFloat(
            binding!!.lyFloat,
            FIELD_NAME_ANIMATOR_ALPHA,
            ANIMATOR_ALPHA_TRANSLUCENT,
            ANIMATOR_ALPHA_FULL
        )
        // The set is stored so the scroll observer and the prepare methods can check isRunning.
        floatAdEnterAnimatorSet = AnimatorSet().apply {
            duration = FLOAT_ANIMATOR_DURATION
            playTogether(translationXAnimator, alphaAnimator)
            start()
        }
    }

    /**
     *浮窗广告退出屏幕的动画执行
     */
    private fun startFloatAdExitAnimator() {
        if (binding?.lyFloat?.visibility != View.VISIBLE)
            return
        val translationX = binding!!.lyFloat.translationX
        val floatWidth = binding!!.lyFloat.width
        // This mirrors the enter animation: it shifts right by half the width and fades from
        // opaque to 0.3.
        val translationXAnimator = ObjectAnimator.ofFloat(
            binding!!.lyFloat,
            FIELD_NAME_ANIMATOR_TRANSLATION_X,
            translationX,
            translationX + floatWidth.div(2)
        )
        //透明度
        val alphaAnimator = ObjectAnimator.ofFloat(
            binding!!.lyFloat,
            FIELD_NAME_ANIMATOR_ALPHA,
            ANIMATOR_ALPHA_FULL,
            ANIMATOR_ALPHA_TRANSLUCENT
        )
        floatAdExitAnimatorSet = AnimatorSet().apply {
            duration = FLOAT_ANIMATOR_DURATION
            playTogether(translationXAnimator, alphaAnimator)
            start()
        }
    }

    private fun updateRefreshHeadBackgroundColor(colorText: String?) {
        // When parseColor returns null, white is used for both the refresh header and the toolbar.
        val bgColor = colorText.parseColor() ?: Color.WHITE
        homeRefreshHeader?.updateBackgroundColor(bgColor)
        binding?.tbBar?.setBackgroundColor(bgColor)
    }

    /**
     * 初始化toolbar与appbar之间的相外观
     */
    private fun initToolBarAndAppBar() {
        //标题渐变动画
        val totalOffset = DensityUtils.dp2px(mActivity, TOOL_BAR_MAX_OFFSET_DP.toFloat())
        // The toolbar background starts fully transparent and fades in as the app bar collapses.
        binding?.tbBar?.background?.alpha = ALPHA_MIN_VALUE
        binding?.ablBar?.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, offset ->
            val background = binding?.tbBar?.background
            // offset falls from 0 to negative values while collapsing, and alpha = offset*255 /
            // -totalOffset with integer division. With a totalOffset of 170 px, an offset of -85
            // gives 127. At -170 or beyond, the else branch holds alpha at 255.
            when {
                (offset > -totalOffset) -> {
                    background?.alpha = (offset * ALPHA_MAX_VALUE).div(-totalOffset)
                }
                else -> {
                    background?.alpha = ALPHA_MAX_VALUE
                }
            }
        })
    }

    //endregion
}
