/*
 * Shows the payment-failure screen with the error code, the message and an optional action button,
 * and reports the failed order to Countly when the screen opens. Callers start it through the
 * navigate overloads, which carry every value as an Intent extra that initData and
 * uploadOrderResultToCountly read back. Leaving the screen by the toolbar, the home button or the
 * action button's follow-up all sends the same local broadcast, and this activity finishes when it
 * receives that broadcast. Advertising has two parts: SDK slots shown in flLanRenAd and two image
 * banners, all driven by one GetAdsResponse. The class also acts as a WebViewEventListener, so web
 * pages opened from here can open further web views.
 */
package com.torderel.minicashbox.ui.failed

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.gson.JsonObject
import com.torderel.commonlib.logger.Log
import com.torderel.iboxpaywebview.TorderelWebViewActivity
import com.torderel.minicashbox.databinding.ActivityFailedBinding
import com.torderel.minicashbox.http.model.GetAdsItemResponse
import com.torderel.minicashbox.http.model.GetAdsResponse
import com.torderel.minicashbox.ui.advertise.GdtNativeExpressFragment
import com.torderel.minicashbox.ui.widget.ImageBanner
import com.torderel.minicashbox.utils.web.WebUtils
import com.torderel.minicashbox.viewmodels.CountlyViewModel
import com.torderel.minicashbox.viewmodels.GuideViewModel
import com.torderel.openplatform.network.model.NormalTradingCallbackResponse
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import com.torderel.minicashbox.utils.DensityUtils
import com.torderel.wallet.kits.core.JsBridge
import com.torderel.wallet.kits.core.JsCallback2
import com.torderel.wallet.kits.core.JsRequestBuilder
import com.torderel.wallet.kits.core.RequestError
import com.torderel.wallet.kits.webview.WebViewEventListener
import com.torderel.wallet.kits.webview.WebViewConfig

@AndroidEntryPoint
class PayFailedActivity : Hilt_PayFailedActivity(), WebViewEventListener {

    /**
     * Only the first four keys are public; the remaining extras are set and read inside this
     * class.
     */
    companion object {
        /**
         * 错误码
         */
        const val KEY_CODE = "key_code"

        /**
         * 错误描述
         */
        const val KEY_DESC = "key_desc"

        /**
         * 错误响应
         */
        const val KEY_ERROR_RESPONSE = "key_error_response"

        /**
         * 交易金额
         */
        const val KEY_AMOUNT = "key_amount"

        /**
         * 支付类型
         */
        private const val KEY_PAY_TYPE = "payType"

        /**
         * 保险
         */
        private const val KEY_INSURANCE = "insurance"

        /**
         * 优惠券id
         */
        private const val KEY_COUPON_ID = "couponId"

        /**
         * 优惠券名称
         */
        private const val KEY_COUPON_NAME = "couponName"

        /**
         * Request code for the H5 page opened by the action button; onActivityResult matches it to
         * return home.
         */
        private const val REQUEST_CODE_OPERATION = 1

        /**
         * Each shorter overload passes null for the next parameter and calls the next longer one,
         * so every path ends in the nine-argument version.
         */
        @JvmStatic
        fun navigate(activity: Activity, desc: String?, errorCode: String?, amount: String?) {
            navigate(activity, desc, errorCode, amount, null)
        }

        @JvmStatic
        fun navigate(
            activity: Activity,
            desc: String?,
            errorCode: String?,
            amount: String?,
            errorRes: NormalTradingCallbackResponse?
        ) {
            navigate(activity, desc, errorCode, amount, errorRes, null)
        }

        @JvmStatic
        fun navigate(
            activity: Activity,
            desc: String?,
            errorCode: String?,
            amount: String?,
            errorRes: NormalTradingCallbackResponse?,
            payType: String?
        ) {
            navigate(activity, desc, errorCode, amount, errorRes, payType, null)
        }

        @JvmStatic
        fun navigate(
            activity: Activity,
            desc: String?,
            errorCode: String?,
            amount: String?,
            errorRes: NormalTradingCallbackResponse?,
            payType: String?,
            insurance: Double?
        ) {
            navigate(activity, desc, errorCode, amount, errorRes, payType, insurance, null)
        }

        @JvmStatic
        fun navigate(
            activity: Activity,
            desc: String?,
            errorCode: String?,
            amount: String?,
            errorRes: NormalTradingCallbackResponse?,
            payType: String?,
            insurance: Double?,
            couponId: String?
        ) {
            navigate(
                activity,
                desc,
                errorCode,
                amount,
                errorRes,
                payType,
                insurance,
                couponId,
                null
            )
        }

        @JvmStatic
        fun navigate(
            activity: Activity,
            desc: String?,
            errorCode: String?,
            amount: String?,
            errorRes: NormalTradingCallbackResponse?,
            payType: String?,
            insurance: Double?,
            couponId: String?,
            couponName: String?
        ) {
            // Extras with a null value are still put; the readers treat a missing or null value
            // the same way.
            val intent = Intent(activity, PayFailedActivity::class.java).apply {
                putExtra(KEY_DESC, desc)
                putExtra(KEY_CODE, errorCode)
                putExtra(KEY_AMOUNT, amount)
                putExtra(KEY_PAY_TYPE, payType)
                // A Double? here is stored as a Serializable extra, which is why
                // uploadOrderResultToCountly reads it back with getSerializableExtra.
                putExtra(KEY_INSURANCE, insurance)
                putExtra(KEY_COUPON_ID, couponId)
                putExtra(KEY_COUPON_NAME, couponName)
                // The response is stored only when present; initErrorResponse then gets null and
                // hides the action button.
                errorRes?.let { putExtra(KEY_ERROR_RESPONSE, it as Parcelable) }
            }
            activity.startActivity(intent)
        }
    }

    private lateinit var binding: ActivityFailedBinding
    private val countlyViewModel by viewModels<CountlyViewModel>()
    private val guideViewModel by viewModels<GuideViewModel>()

    /**
     * Subscribes to the action that returnHomePage sends, so pressing home finishes this screen as
     * well as any other page that listens for it.
     */
    override fun registerLocalBroadcastActionList(): MutableList<String> {
        return mutableListOf("action_close_pay_page")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFailedBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initData()
    }

    override fun onLocalReceiveForActivity(action: String) {
        super.onLocalReceiveForActivity(action)
        when (action) {
            "action_close_pay_page" -> {
                finish()
            }
            else -> {}
        }
    }

    private fun initLiveData() {
    }

    /**
     * Indexes 0 and 1 of adList are the SDK slots and indexes 2 and 3 are the two banner lists;
     * getOrNull gives a missing banner list as null, which hides that banner.
     */
    private fun handleGetAdsResponseSuccess(data: GetAdsResponse) {
        handleSdkAdResponse(data.adList)
        updateAdvertise(binding.ad1Ib, data.adList!!.getOrNull(2))
        updateAdvertise(binding.ad2Ib, data.adList!!.getOrNull(3))
    }

    /**
     * Uses only the first item of each SDK slot; a missing beginDate or endDate counts as now, so
     * that bound is open.
     */
    private fun handleSdkAdResponse(adList: List<List<GetAdsItemResponse>>?) {
        val currentTime = System.currentTimeMillis()
        val lrAdItem = adList?.getOrNull(0)?.getOrNull(0)
            ?.takeIf {
                val startTime = it.beginDate ?: currentTime
                val endTime = it.endDate ?: currentTime
                // For example, beginDate 1000, endDate null and now 5000 gives 1000..5000, which
                // contains now; endDate before now gives an empty range, so that slot is ignored.
                currentTime in startTime..endTime
            }
        val gdtAdItem = adList?.getOrNull(1)?.getOrNull(0)
            ?.takeIf {
                val startTime = it.beginDate ?: currentTime
                val endTime = it.endDate ?: currentTime
                currentTime in startTime..endTime
            }
        // Either valid slot shows the container and loads the splash ad config; the config's
        // sdkFlag, not which slot matched, decides what loads.
        if (lrAdItem != null || gdtAdItem != null) {
            binding.flLanRenAd.visibility = View.VISIBLE
            lifecycleScope.launch {
                val advertiseInfo = guideViewModel.loadSplashAdLoadData()
                when (advertiseInfo?.sdkFlag) {
                    "gdt",
                    "lr" -> {
                        // Both "gdt" and "lr" load the same native express fragment with the
                        // configured Android placement id.
                        loadGdtAd(advertiseInfo?.androidAdPlacementId)
                    }
                    else -> {
                    }
                }
            }
        } else {
            binding.flLanRenAd.visibility = View.GONE
        }
    }

    private fun initData() {
        // Every exit control ends in returnHomePage, so leaving the page always goes through the
        // close broadcast.
        window.statusBarColor = Color.WHITE
        initLiveData()
        setSupportActionBar(binding.tbTitle)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        binding.tbTitle.setNavigationOnClickListener {
            returnHomePage()
        }
        binding.btHome.setOnClickListener {
            returnHomePage()
        }

        val errorCode = intent.getStringExtra(KEY_CODE)
        val desc = intent.getStringExtra(KEY_DESC)

        // Runs before the text fields are set; it reads only the error-response extra and
        // configures the action button.
        initErrorResponse()

        binding.tvErrorCode.text = errorCode
        binding.tvErrorMsg.text = desc

        // 上传交易信息给countly
        val amount = intent.getStringExtra(KEY_AMOUNT)
        // A missing or empty amount is reported as "0" so Countly always receives a numeric
        // string.
        uploadOrderResultToCountly(
            if (amount.isNullOrEmpty()) "0" else amount,
            desc
        )
    }

    private fun initErrorResponse() {
        val errorRes: NormalTradingCallbackResponse? =
            intent.getParcelableExtra(KEY_ERROR_RESPONSE)
        // The button shows only when the response has non-blank button text; no response means
        // null text, which hides it.
        binding.btOperation.visibility =
            if (errorRes?.payResultBtnContent.isNullOrBlank()) View.GONE else View.VISIBLE

        if (!errorRes?.payResultBtnContent.isNullOrBlank()) {
            binding.btOperation.text = errorRes?.payResultBtnContent
            binding.btOperation.setOnClickListener {
                // With no skip URL the button works like the home button; with one it opens that
                // page for a result, and the return comes back through onActivityResult.
                if (errorRes?.payResultSkipUrl.isNullOrBlank()) {
                    this.returnHomePage()
                } else {
                    WebUtils.navigateToH5PageForResult(
                        this,
                        REQUEST_CODE_OPERATION,
                        errorRes?.payResultSkipUrl!!
                    )
                }
            }
        }
    }

    private fun loadGdtAd(adId: String?) {
        Log.debug("失败结果页加载广点通广告")
        // A null placement id becomes an empty string before it reaches the fragment.
        val adFragment = GdtNativeExpressFragment.newInstance(adId ?: "")
        // The call runs from a coroutine that may resume after state has been saved, so
        // commitAllowingStateLoss lets the commit go through without throwing; replace swaps out
        // any earlier ad fragment in the container.
        supportFragmentManager.beginTransaction()
            .replace(binding.flLanRenAd.id, adFragment)
            .commitAllowingStateLoss()
    }

    /**
     * Finishing happens in onLocalReceiveForActivity, not here, so other pages listening for the
     * same action close too.
     */
    private fun returnHomePage() {
        sendLocalBroadcast("action_close_pay_page")
    }

    /**
     * Returns how many banner items are shown: 0 for a null or empty list or when every item is
     * filtered out.
     */
    private fun updateAdvertise(
        imageBanner: ImageBanner,
        itemAds: List<GetAdsItemResponse>?
    ): Int {

        // The page margin is set before the empty check, so it applies even when the banner ends
        // up hidden.
        imageBanner.setBannerPageMargin(DensityUtils.dp2px(this, 10f))
        if (itemAds == null || itemAds.isEmpty()) {
            imageBanner.visibility = View.GONE
            return 0
        }

        val nameList = mutableListOf<String>() //广告名称集合
        val adNameList = mutableListOf<String>()
        val imageList = mutableListOf<String>() //图片地址集合
        val clickUrlList = mutableListOf<String>() //跳转地址集合
        val curTime = System.currentTimeMillis()

        for (item in itemAds) {
            // An item is kept only when it has an image, a skip URL and both dates, and now lies
            // between the dates inclusive; for example, begin 100, end 200 keeps it at now 100 or
            // 200 and drops it at 201.
            if (item.imageUrl.isNullOrEmpty() ||
                item.skipUrl.isNullOrEmpty() ||
                item.beginDate == null ||
                item.endDate == null ||
                curTime < item.beginDate!! || curTime > item.endDate!!
            ) {
                continue
            }
            // All lists are appended together for each kept item, so one page index points to the
            // same ad in each list.
            nameList.add(item.name ?: "")
            imageList.add(item.imageUrl!!)
            clickUrlList.add(item.skipUrl!!)
            adNameList.add(item.name ?: "")
        }

        if (imageList.isEmpty()) {
            return 0
        }

        imageBanner.updateImageList(imageList)
        imageBanner.setPageClickListener(object : ImageBanner.IPageClickListener {
            override fun onClick(view: View, index: Int) {
                // The click runs the item's skip URL through JsBridge; the callbacks are empty,
                // and any exception is logged so that the click is still reported to Countly.
                try {
                    JsBridge.execute(JsRequestBuilder.build(clickUrlList[index], mContext),
                        object : JsCallback2 {
                            override fun onFailed(
                                error: RequestError?,
                                json: JsonObject?,
                                userData: JsonObject?
                            ) {
                            }

                            override fun onSuccess(userData: JSONObject?) {
                            }
                        })
                } catch (e: Exception) {
                    Log.error(e, e.message)
                }
                countlyViewModel.clickMkt("交易结果页banner", "banner", nameList.getOrNull(index))
            }
        })
        // An impression is reported for each shown item once, when the banner is built, not each
        // time a page scrolls into view.
        for (name in nameList) {
            countlyViewModel.showMkt("交易结果页banner", "banner", name)
        }
        return imageList.size
    }

    /**
     * The insurance flag records whether any value was passed, and the amount falls back to 0.0
     * when none was; the coupon flag is true only for a non-blank coupon id.
     */
    private fun uploadOrderResultToCountly(amount: String, msg: String?) {
        val couponId = intent.getStringExtra(KEY_COUPON_ID)
        val couponName = intent.getStringExtra(KEY_COUPON_NAME)
        val payType = intent.getStringExtra(KEY_PAY_TYPE)
        val insurance = intent.getSerializableExtra(KEY_INSURANCE) as? Double
        countlyViewModel.orderResult(
            amount, payType, insurance != null,
            intent.getDoubleExtra(KEY_INSURANCE, 0.0), !couponId.isNullOrBlank(), couponId
            , couponName, false, msg
        )
    }

    override fun onSetTitleBar(
        webView: JsCallback2?,
        callbackName: String?,
        enableBack: Boolean,
        backCloseNum: Int,
        btns: JSONArray?,
        showClose: Boolean,
        enableBtn: Boolean
    ) {
        // The explicit qualifier names WebViewEventListener's implementation as the one to call.
        super<WebViewEventListener>.onSetTitleBar(
            webView,
            callbackName,
            enableBack,
            backCloseNum,
            btns,
            showClose,
            enableBtn
        )
    }

    /**
     * Always false, so a back press is never taken as web-view history navigation for this screen.
     */
    override fun isWebViewCanGoBack(): Boolean {
        return false
    }

    /**
     * The callback is stored before the web activity starts, so that activity can find it when it
     * starts; a null config starts nothing.
     */
    override fun onCreateWebView(webView: JsCallback2?, config: WebViewConfig?) {
        super<WebViewEventListener>.onCreateWebView(webView, config)
        TorderelWebViewActivity.setPendingCallback(webView)
        config?.let {
            TorderelWebViewActivity.startWebViewActivity(it)
        }
    }

    /**
     * Any result for REQUEST_CODE_OPERATION returns home, whatever resultCode is and even if data
     * is null.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_CODE_OPERATION -> {
                returnHomePage()
            }
        }
    }

    override fun onSetTitleBar(webView: JsCallback2?, json: JSONObject?) {
        super<WebViewEventListener>.onSetTitleBar(webView, json)
    }

    override fun onCloseWebView(json: JSONObject?) {
        super<WebViewEventListener>.onCloseWebView(json)
    }

    override fun handleWebViewBack() {
        super<WebViewEventListener>.handleWebViewBack()
    }
}
