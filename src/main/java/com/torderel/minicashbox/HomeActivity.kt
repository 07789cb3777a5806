/*
 * Hosts the home screen. NormalType asks HomePageAreaViewModel for the tab configuration, and each
 * non-null configuration rebuilds the bottom TabLayout and the ViewPager2 pages, matched by
 * position. onCreate also follows two application LiveData streams: the push client id triggers a
 * device-info upload, and message-centre updates re-run the tab setup. Forwarded push URLs and
 * deep links are opened last. Deep links go through handleAreaClick, the same path as a tapped
 * area item. navigateHome and a product switch bring the home page back with CLEAR_TOP, and the
 * start tab comes from an intent extra.
 */
package com.torderel.minicashbox

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import com.torderel.cashbox.viewmodel.sdk.DeviceViewModel
import com.torderel.cashbox_net_lib.response.area.PrefectureItemList
import com.torderel.minicashbox.ItemTabHomeBottomBindingWrapper.Companion.FUNCTION_NAME_ME
import com.torderel.minicashbox.ItemTabHomeBottomBindingWrapper.Companion.FUNCTION_NAME_MESSAGE
import com.torderel.minicashbox.ItemTabHomeBottomBindingWrapper.Companion.FUNCTION_NAME_PAY
import com.torderel.minicashbox.ItemTabHomeBottomBindingWrapper.Companion.FUNCTION_NAME_TREASURE
import com.torderel.minicashbox.customer.CustomerServiceFloatWindowManager
import com.torderel.minicashbox.databinding.ActivityHomeBinding
import com.torderel.minicashbox.databinding.ItemTabHomeBottomBinding
import com.torderel.minicashbox.service.RefreshTokenService
import com.torderel.minicashbox.ui.adapter.TabFragmentAdapter
import com.torderel.minicashbox.ui.applink.AppLinkActivity
import com.torderel.minicashbox.ui.fragment.AccountFragment
import com.torderel.minicashbox.ui.fragment.TestFragment
import com.torderel.minicashbox.ui.fragment.TreasureTabFragment
import com.torderel.minicashbox.ui.home.apptype.IAppType
import com.torderel.minicashbox.ui.homepay.HomePayFragment
import com.torderel.minicashbox.ui.message.MessageFragment
import com.torderel.minicashbox.ui.product.MyProductActivity
import com.torderel.minicashbox.utils.UrlConstants
import com.torderel.minicashbox.utils.web.WebUtils
import com.torderel.minicashbox.viewmodels.AdvertiseViewModel
import com.torderel.minicashbox.viewmodels.CountlyViewModel
import com.torderel.minicashbox.viewmodels.GeTuiViewModel
import com.torderel.minicashbox.viewmodels.MessageViewModel
import com.torderel.minicashbox.viewmodels.NotificationViewModel
import com.torderel.minicashbox.viewmodels.area.HomePageAreaViewModel
import com.torderel.openplatform.box.CashBoxContext
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * 首页: the bottom tabs that the area configuration gives (收款, 赚钱 when configured, 消息, 个人中心)
 * over a ViewPager2 of their fragments, and the entry for area clicks and product switching.
 */
@AndroidEntryPoint
class HomeActivity : Hilt_HomeActivity() {

    /**
     * Intent extra keys: KEY_TAB_NAME is read when the tabs are built, and the other two are read
     * by openForwardedUrl.
     */
    companion object {
        private const val KEY_TAB_NAME = "key_tab_name"
        private const val KEY_ADVERTISE_PUSH_URL = "advertise_push_url"
        private const val KEY_DEEP_LINK_URL = "key_deep_link_url"

        /**
         * Back to the home page (a running one is recreated) with the tab of this function name selected.
         */
        fun navigateHome(activity: Activity, tabName: String, newTask: Boolean) {
            // CLEAR_TOP finishes every screen above an existing home page in the task before it is
            // delivered.
            val intent = Intent(activity, HomeActivity::class.java)
                .putExtra(KEY_TAB_NAME, tabName)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            if (newTask) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            activity.startActivity(intent)
        }
    }

    @Inject
    lateinit var customerServiceFloatWindowManager: CustomerServiceFloatWindowManager

    lateinit var binding: ActivityHomeBinding

    /**
     * Keyed by tab index and cleared and refilled on every tab rebuild, so an index never points
     * to a tab from an earlier configuration.
     */
    val tabBindingMap = mutableMapOf<Int, ItemTabHomeBottomBindingWrapper>()

    /**
     * Always a NormalType, which is why the message-centre observer can cast it with as.
     */
    val mAppType: IAppType = NormalType(this)

    /**
     * ViewModelLazy creates each view model on first access and returns the same instance after
     * that.
     */
    val countlyViewModel: CountlyViewModel by ViewModelLazy(
        CountlyViewModel::class, HomeActivityCountlyStoreProducer(this), HomeActivityCountlyFactoryProducer(this),
        HomeActivityCountlyExtrasProducer(null, this))
    val messageViewModel: MessageViewModel by ViewModelLazy(
        MessageViewModel::class, HomeActivityMessageStoreProducer(this), HomeActivityMessageFactoryProducer(this),
        HomeActivityMessageExtrasProducer(null, this))
    val deviceViewModel: DeviceViewModel by ViewModelLazy(
        DeviceViewModel::class, HomeActivityDeviceStoreProducer(this), HomeActivityDeviceFactoryProducer(this),
        HomeActivityDeviceExtrasProducer(null, this))
    val homePageAreaViewModel: HomePageAreaViewModel by ViewModelLazy(
        HomePageAreaViewModel::class, HomeActivityHomePageAreaStoreProducer(this), HomeActivityHomePageAreaFactoryProducer(this),
        HomeActivityHomePageAreaExtrasProducer(null, this))
    val adViewModel: AdvertiseViewModel by ViewModelLazy(
        AdvertiseViewModel::class, HomeActivityAdvertiseStoreProducer(this), HomeActivityAdvertiseFactoryProducer(this),
        HomeActivityAdvertiseExtrasProducer(null, this))
    val notificationViewModel: NotificationViewModel by ViewModelLazy(
        NotificationViewModel::class, HomeActivityNotificationStoreProducer(this), HomeActivityNotificationFactoryProducer(this),
        HomeActivityNotificationExtrasProducer(null, this))
    val geTuiViewModel: GeTuiViewModel by ViewModelLazy(
        GeTuiViewModel::class, HomeActivityGeTuiStoreProducer(this), HomeActivityGeTuiFactoryProducer(this),
        HomeActivityGeTuiExtrasProducer(null, this))

    /**
     * 切换产品: a switched product reloads the whole home page.
     */
    private val productLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // A null result intent or a missing flag counts as false. Only an OK result with the flag
        // set reloads the page with the pay tab selected.
        if (it.resultCode == RESULT_OK &&
            it.data?.getBooleanExtra(MyProductActivity.KEY_IS_NEED_REFRESH_DATA, false) == true) {
            navigateHome(this, FUNCTION_NAME_PAY, false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Swiping is off, so pages change only through code such as tab selection.
        binding.mainVp.isUserInputEnabled = false
        // Runs in the lifecycle scope and is cancelled when the activity is destroyed.
        lifecycleScope.launch { initFlow() }
        // Starts loading the tab configuration and asks for the phone state permission.
        mAppType.initData()
        // Each client id the push service reports triggers one upload. Observing with this
        // activity stops delivery once it is destroyed.
        mApp.cidGeTuiLiveData.observe(this) { geTuiViewModel.requestUploadDeviceInfo(it.cid) }
        mApp.messageCenterUpdateLiveData.observe(this) {
            // Re-runs the no-argument tab setup in the activity's scope.
            lifecycleScope.launch { (mAppType as NormalType).initHomeTabConfig() }
        }
        customerServiceFloatWindowManager.refreshConfig()
        RefreshTokenService.startRefreshTokenService(this)
        // Runs last, after the view, observers and services are set up.
        openForwardedUrl(intent)
    }

    /**
     * The push URL or deep link that the login page forwards is opened once the home page is up.
     */
    private fun openForwardedUrl(intent: Intent?) {
        val pushUrl = intent?.getStringExtra(KEY_ADVERTISE_PUSH_URL)
        // A missing or blank push URL is skipped.
        if (!pushUrl.isNullOrBlank()) {
            WebUtils.navigateToH5PageByTordeRelOrHttp(pushUrl, this)
        }
        // The deep link is first passed through replaceDeepLinkSource. A null or blank result is
        // skipped, and any other result is handled as an area item whose skip URL is the link.
        val deepLinkUrl = AppLinkActivity.replaceDeepLinkSource(intent?.getStringExtra(KEY_DEEP_LINK_URL))
        if (!deepLinkUrl.isNullOrBlank()) {
            handleAreaClick(PrefectureItemList(itemSkipUrl = deepLinkUrl))
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // A web page in the current tab that can go back takes the press; only otherwise does the
        // activity handle it.
        if (mAppType.isWebViewCanGoBack) {
            mAppType.handleWebViewBack()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * 运营位点击; a swipe-card link first checks the box, then opens the pay page.
     */
    fun handleAreaClick(item: PrefectureItemList) {
        homePageAreaViewModel.handleItemAreaClick(this, item) {
            // Without a checker the click ends here.
            val checker = boxChecker() ?: return@handleItemAreaClick
            // For example, snStatus 1 opens the add-box page. Any other value runs the normal box
            // check on the current box, which is null when there is no CashBoxContext.
            if (1 == checker.snStatus()) {
                //还没有绑定盒子
                WebUtils.navigateToH5PageByTordeRelOrHttp(UrlConstants.addBoxDevice(), activity)
            } else {
                checker.checkBoxForNormal(CashBoxApplication.cashBoxContext?.currentBox, HandleAreaClick(this), null, null, "")
            }
        }
    }

    fun navigateProductPage() {
        // Launched through productLauncher so the page's result reaches the reload check.
        productLauncher.launch(MyProductActivity.newIntent(this))
    }

    fun requestStoragePermissionWithPermissionCheck() {
        HomeActivityPermissionsDispatcher.requestStoragePermissionWithPermissionCheck(this)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The result is forwarded so the dispatcher can call the matching granted or denied
        // method.
        HomeActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults)
    }

    /**
     * 读取手机状态权限已授予: the merchant's device is recorded.
     */
    fun requestPhoneStatePermission() {
        // The token is null when there is no context or no user info, and it is passed on as is.
        deviceViewModel.requestRecordMchtDevice(CashBoxContext.getsInstance()?.userInfo?.userToken)
    }

    /**
     * A denial, or a granted storage permission, takes no action in this and the next two methods.
     */
    fun requestPhoneStatePermissionFailed() {
    }

    fun requestStoragePermission() {
    }

    fun requestStoragePermissionFailed() {
    }

    /**
     * 普通商户的首页: builds the tabs and their pages from the tab configuration.
     */
    class NormalType(val activity: HomeActivity) : IAppType {

        /**
         * Replaced on every configuration. A fragment's index equals its ViewPager2 position and
         * its tab index.
         */
        var mFragmentList: List<Fragment> = emptyList()

        /**
         * getOrNull yields null for an empty list or an out-of-range position, so the back press
         * falls through to the activity.
         */
        private val currentFragment: Fragment?
            get() = mFragmentList.getOrNull(activity.binding.mainVp.currentItem)

        /**
         * Only TestFragment pages can take a back press.
         */
        override fun isWebViewCanGoBack(): Boolean =
            (currentFragment as? TestFragment)?.isWebViewCanGoBack() == true

        override fun handleWebViewBack() {
            (currentFragment as? TestFragment)?.handleWebViewBack()
        }

        override fun initData() {
            activity.homePageAreaViewModel.loadTabConfig(activity)
            HomeActivityPermissionsDispatcher.requestPhoneStatePermissionWithPermissionCheck(activity)
        }

        /**
         * The configuration flow starts empty (null) until the tab configuration is loaded.
         */
        override fun initHomeTabConfig(homeTabConfig: HomePageAreaViewModel.HomeTabConfig?) {
            if (homeTabConfig == null) return
            // Function names run pay, then treasure if configured, then message, then me. For
            // example, with treasure hidden the list is PAY, MESSAGE, ME, so tab index 1 is
            // MESSAGE.
            val functionNames = mutableListOf(FUNCTION_NAME_PAY)
            if (homeTabConfig.secondOptionTabVisible) functionNames.add(FUNCTION_NAME_TREASURE)
            functionNames.add(FUNCTION_NAME_MESSAGE)
            functionNames.add(FUNCTION_NAME_ME)
            val tabConfigList = homeTabConfig.tabConfigList
            // Fragments follow the configuration list by position. An index past the name list
            // gets a null name and falls to AccountFragment; for example, a fifth config entry
            // with four names does.
            mFragmentList = tabConfigList.mapIndexed { index, config ->
                when (functionNames.getOrNull(index)) {
                    FUNCTION_NAME_PAY -> HomePayFragment.newInstance()
                    // The treasure page gets the skip URL of its own config entry.
                    FUNCTION_NAME_TREASURE -> TreasureTabFragment.newInstance(config.skipUrl)
                    FUNCTION_NAME_MESSAGE -> MessageFragment.newInstance()
                    else -> AccountFragment.newInstance()
                }
            }
            val binding = activity.binding
            // The old listener, tabs and bindings are cleared first, so a repeated configuration
            // does not add duplicate tabs or leave an old listener attached.
            binding.tlTab.clearOnTabSelectedListeners()
            binding.tlTab.removeAllTabs()
            activity.tabBindingMap.clear()
            binding.mainVp.adapter = TabFragmentAdapter(activity, mFragmentList)
            // Keeps every page alive. ViewPager2 rejects a limit of 0, so an empty list still gets
            // 1.
            binding.mainVp.offscreenPageLimit = mFragmentList.size.coerceAtLeast(1)
            tabConfigList.forEachIndexed { index, config ->
                val itemBinding = ItemTabHomeBottomBinding.inflate(activity.layoutInflater)
                activity.tabBindingMap[index] = ItemTabHomeBottomBindingWrapper(
                    itemBinding,
                    config.text,
                    config.selectIconUrl,
                    config.unselectIconUrl,
                    config.selectIconResId,
                    config.unselectIconResId,
                    ContextCompat.getColor(activity, config.selectTextColor),
                    ContextCompat.getColor(activity, config.unselectTextColor),
                    false,
                    functionNames.getOrNull(index)
                )
                // Tabs are added unselected. The selection happens only after the listener is
                // attached, so the listener sees it.
                binding.tlTab.addTab(binding.tlTab.newTab().setCustomView(itemBinding.root), false)
            }
            binding.tlTab.addOnTabSelectedListener(SetTabSelectedListener(activity, this))
            val tabName = activity.intent.getStringExtra(KEY_TAB_NAME)
            // indexOf gives -1 for a missing or unknown tab name, which the clamp turns into 0
            // (the pay tab). For example, MESSAGE with treasure hidden gives 1. An index past the
            // last config entry is clamped to that entry, and an empty list gives 0, where
            // getTabAt returns null and nothing is selected.
            val selected = functionNames.indexOf(tabName).coerceIn(0, (tabConfigList.size - 1).coerceAtLeast(0))
            binding.tlTab.getTabAt(selected)?.select()
            // The no-argument overload is launched only after the tabs and pages exist.
            activity.lifecycleScope.launch { initHomeTabConfig() }
        }

        fun checkNotificationDialogShow() {
            // Runs in the activity's scope, so it is cancelled with the activity.
            activity.lifecycleScope.launch { activity.checkNotificationDialogShow(this@NormalType) }
        }

        /**
         * 打开系统的通知设置页
         */
        fun navigateToSystemNotification() {
            // From API 26, the app's own notification settings page is opened by package extra;
            // older versions open the app details page by package URI.
            val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
            } else {
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.packageName))
            }
            activity.startActivity(intent)
        }
    }
}
