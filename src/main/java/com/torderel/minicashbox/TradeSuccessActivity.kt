/*
 * Shows the screen after a finished trade. onCreate reads the amount, settle name, arrival time,
 * receipts, finish time and insurance money from the launching intent, then picks a payment or
 * repeal renderer from the receipt's transfer type; that renderer fills in the title, the amount
 * and the detail rows. Ads come through two AdvertiseViewModel flows: slot "7" opens a popup
 * dialog, and the pay-success flow drives both a native SDK ad fragment and a banner list. The
 * toolbar back, the home button and system back all send the local "action_close_pay_page"
 * broadcast, and this activity finishes when it receives that action.
 */
package com.torderel.minicashbox

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.torderel.cashbox_net_lib.model.SettleType
import com.torderel.cashbox_net_lib.response.ad.AdResponse
import com.torderel.commonlib.logger.Log
import com.torderel.commonlib.utils.isNotNullAndBlank
import com.torderel.iboxpaywebview.TorderelWebViewActivity
import com.torderel.minicashbox.databinding.ActivityTradeResultBinding
import com.torderel.minicashbox.databinding.ItemTradeSuccessCardContentBinding
import com.torderel.minicashbox.ui.advertise.GdtNativeExpressFragment
import com.torderel.minicashbox.ui.dialog.HomeAdvertiseDialog
import com.torderel.minicashbox.ui.model.Receipts
import com.torderel.minicashbox.ui.pay.adapter.PayResultAdAdapter
import com.torderel.minicashbox.utils.UrlConstants
import com.torderel.minicashbox.utils.web.WebUtils
import com.torderel.minicashbox.viewmodels.requestAdList as fetchAdList
import com.torderel.minicashbox.viewmodels.AdvertiseViewModel
import com.torderel.minicashbox.viewmodels.CountlyViewModel
import com.torderel.minicashbox.viewmodels.GuideViewModel
import com.torderel.minicashbox.viewmodels.PayViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import com.torderel.wallet.kits.core.JsCallback2
import com.torderel.wallet.kits.webview.WebViewEventListener
import com.torderel.wallet.kits.webview.WebViewConfig
import java.math.RoundingMode
import java.util.Locale

@AndroidEntryPoint
class TradeSuccessActivity : Hilt_TradeSuccessActivity(), WebViewEventListener {

    /**
     * Implemented by the renderers chosen in onCreate. initData reads the m-fields, so it must run
     * only after every intent extra has been read.
     */
    interface ITradeType {
        fun initData()
    }
    private val payViewModel: PayViewModel by viewModels()
    /**
     * Amount as a string in hundredths; getAmountStr divides it by 100 for display, while countly
     * receives the raw string.
     */
    private var mAmount: String? = null
    private var mSettleName: String? = null
    private var mTimeArrival: String? = null
    private var mTradeFinishTime: String? = null
    private var mTradeCardNo: String? = null
    private var mDiscountName: String? = null

    private val advertiseViewModel: AdvertiseViewModel by viewModels()

    /**
     * Null when the extra is missing or is not a Receipts. In that case the sign-order link is
     * hidden and the renderer falls back to payment.
     */
    private var mReceipts: Receipts? = null

    private var tradeTypeImpl: ITradeType? = null

    private val guideViewModel: GuideViewModel by viewModels()
    private val countlyViewModel: CountlyViewModel by viewModels()

    /**
     * Defaults to 0.0 when the extra is absent; any positive value shows the insurance group and
     * is reported as insured.
     */
    private var mInsuranceMoney: Double = 0.0

    lateinit var binding: ActivityTradeResultBinding

    /**
     * Created in initView. While it is null, submitList calls from the ad flow are skipped.
     */
    var payAdAdapter: PayResultAdAdapter? = null

    private fun initFlow() {
        // Picks slot "7" from each ad map. distinctUntilChanged stops a re-emitted map with the
        // same entry from opening the dialog a second time.
        advertiseViewModel.adDataFlow
            .map { it["7"] }
            .distinctUntilChanged()
            .onEach {
                showAdvertiseDialog(it)
            }
            .launchIn(lifecycleScope)

        initPaySuccessResultAllAdFlow()
    }

    private fun initPaySuccessResultAllAdFlow() {
        lifecycleScope.launch {
            advertiseViewModel.paySuccessResultAllAdFlow.collectLatest {
                // The like group stays visible while either kind of ad exists, so an emission with
                // neither hides it again.
                binding.groupLike.visibility = if (it.sdkAd != null || it.otherAd.isNotEmpty()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

                //加载广点通广告
                loadSdkAd(it.sdkAd)

                //加载其他广告
                payAdAdapter?.submitList(it.otherAd)
                // Every submitted banner is reported as shown once per emission, so a repeated
                // emission reports the same banners again.
                it.otherAd.forEach { ad ->
                    countlyViewModel.showMkt("交易结果页banner","banner",ad.name)
                }
            }
        }
    }

    private fun initView() {
        // Items with a blank skipUrl are ignored for both navigation and click reporting. pos is
        // passed on as the reported position.
        payAdAdapter = PayResultAdAdapter { item, pos ->
            if (item.skipUrl.isNullOrBlank()) return@PayResultAdAdapter
            WebUtils.navigateToH5PageByTordeRelOrHttp(item.skipUrl!!, this)
            countlyViewModel.clickMkt("交易结果页banner","banner",item.name,pos)
        }
        binding.rvAd.adapter = payAdAdapter
    }

    private fun loadGdtAd(adPlace: String?) {
        Log.debug("成功结果页加载广点通广告 : $adPlace")
        // Falls back to an empty id when given null, but loadSdkAd only calls this with a
        // non-blank placement id.
        val fragment = GdtNativeExpressFragment.newInstance(adPlace ?: "")
        supportFragmentManager.beginTransaction().apply {
            // replace swaps out any earlier ad fragment, so later emissions don't stack fragments.
            // commitAllowingStateLoss commits even after the state is saved, where commit would
            // throw.
            replace(binding.flLanRenAd.id, fragment)
            commitAllowingStateLoss()
        }
    }

    /**
     * 加载广点通的广告
     */
    private fun loadSdkAd(sdkAd: AdResponse.AdItemResponse?) {

        //判断是否显示广点通的广告
        binding.flLanRenAd.visibility = if (sdkAd != null && isNotNullAndBlank(sdkAd.androidAdPlacementId)) {
            View.VISIBLE
        } else {
            View.GONE
        }

        sdkAd ?:return

        //加载广点通广告
        if (sdkAd.androidAdPlacementId.isNullOrBlank()) {
            return
        }
        loadGdtAd(sdkAd.androidAdPlacementId)
    }

    private inner class PaymentTradeType : BaseTradeType() {
        override fun initData() {
            binding.tvTradeResultTitle.text = getString(R.string.pay_success)
            binding.tvMoney.text = getAmountStr()

            binding.tvTradeResultTitle.text = getString(R.string.pay_success)
            binding.tvMoney.text = getAmountStr()
            // The arrival time row gets the highlight color; the settle name row keeps the default
            // text color.
            if (!mTimeArrival.isNullOrBlank()) {
                addContentToLy(
                    getString(R.string.trade_result_arrive_time),
                    mTimeArrival,
                    ContextCompat.getColor(
                        this@TradeSuccessActivity,
                        R.color.color_c90000
                    )
                )
            }
            if (!mSettleName.isNullOrBlank()) {
                addContentToLy(
                    getString(R.string.result_page_pay_type),
                    mSettleName
                )
            }

            // Uses the same positive-amount rule as the countly report.
            binding.groupInsurance.visibility =
                if (mInsuranceMoney > 0) View.VISIBLE else View.GONE


        }
    }

    private inner class RepealTradeType : BaseTradeType() {
        override fun initData() {
            binding.tvTradeResultTitle.text = getString(R.string.repeal_success)
            binding.tvMoney.text = getAmountStr()
            // The finish time comes from the TRADE_TIME extra; blank or missing skips the row.
            if (!mTradeFinishTime.isNullOrBlank()) {
                addContentToLy(
                    TITLE_TRADE_TIME,
                    mTradeFinishTime,
                    ContextCompat.getColor(this@TradeSuccessActivity, R.color.color_c90000)
                )
            }
            // onCreate sets this to "" when the receipt has no card number, which skips the row.
            if (!mTradeCardNo.isNullOrBlank()) {
                addContentToLy(TITLE_TRADE_CARD_NO, mTradeCardNo)
            }
        }
    }

    abstract inner class BaseTradeType : ITradeType {

        /**
         * Each call inflates a new row and appends it to lyContent, so rows show in call order and
         * a second initData run would add them again.
         */
        fun addContentToLy(title: String?, content: String?, textColor: Int? = null) {
            val view = ItemTradeSuccessCardContentBinding.inflate(layoutInflater)
            view.tvTitle.text = title
            view.tvContent.text = content
            if (textColor != null) {
                view.tvContent.setTextColor(textColor)
            }
            binding.lyContent.addView(view.root)
        }

        fun getAmountStr(): String {
            var amount = 0.0
            try {
                amount = mAmount?.toDouble()?.div(100) ?: amount
                amount = amount.toBigDecimal().setScale(2, RoundingMode.HALF_UP).toDouble()
            } catch (t: Throwable) {
                Log.error(t, t.message)
            }
            return String.format(Locale.CHINA, AMOUNT_FORMAT_STR, amount)
        }
    }

    private fun requestAd() {
        // Slot "7" feeds the popup through adDataFlow. fetchAdList is a suspending extension
        // imported under that alias, so it needs the coroutine.
        advertiseViewModel.requestAds("7")
        lifecycleScope.launch {
            advertiseViewModel.fetchAdList("1")
        }
    }

    private fun setListener() {

        binding.tvSignOrder.setOnClickListener {
            // The link opens only when receipts exist with a non-empty trade number; its
            // visibility is set in onCreate.
            mReceipts ?: return@setOnClickListener
            if (!mReceipts?.tradeNo.isNullOrEmpty()) {
                mReceipts!!.tradeNo?.let {
                    WebUtils.navigateToH5PageByTordeRelOrHttp(UrlConstants.signOrder(it), this)
                }
            }
        }

        binding.btHome.setOnClickListener {
            onBackPressed()
        }
    }

    private fun showAdvertiseDialog(ad: AdResponse.AdItemResponse?) {
        ad ?: return
        // No dialog is built without an image URL. If builder() returns null, nothing is shown.
        if (ad.imageUrl.isNullOrEmpty()) {
            return
        }
        HomeAdvertiseDialog.Builder()
            .withContext(this)
            .withDestNetUrl(ad.imageUrl)
            .builder()?.apply {
                setImageClickListener {
                    // Tapping the image navigates only when the ad has a skip URL; otherwise the
                    // tap does nothing here.
                    if (!ad.skipUrl.isNullOrEmpty()) {
                        WebUtils.navigateToH5PageByTordeRelOrHttp(ad.skipUrl!!, this@TradeSuccessActivity)
                    }
                }
                show()
            }
    }

    private fun uploadOrderResultToCountly() {
        // A coupon counts as present only when its name is non-blank; a coupon id with no name is
        // reported as no coupon.
        val hasCoupon = !mReceipts?.couponName.isNullOrBlank()
        countlyViewModel.orderResult(
            mAmount,
            mSettleName,
            mInsuranceMoney > 0,
            mInsuranceMoney,
            hasCoupon,
            mReceipts?.couponId,
            mReceipts?.couponName,
            true,
            null
        )
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before initView and initFlow, since both use binding, and the flow collector
        // can run at once on the main dispatcher.
        binding = ActivityTradeResultBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // initView must precede initFlow so the adapter exists when the pay-success flow first
        // delivers banners.
        initView()
        initFlow()
        window.statusBarColor = Color.WHITE
        setSupportActionBar(binding.tbTitle)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        binding.tbTitle.setNavigationOnClickListener {
            onBackPressed()
        }

        mAmount = intent.getStringExtra(TRADE_AMOUNT)
        mSettleName = intent.getStringExtra(TRADE_SETTLE_MODEL)
        mTimeArrival = intent.getStringExtra(TRADE_ARRIVAL_TIME)
        // as? turns a wrong type into null instead of throwing ClassCastException.
        mReceipts = intent.getSerializableExtra(TRADE_RECEIPTS) as? Receipts
        mTradeFinishTime = intent.getStringExtra(TRADE_TIME)
        mInsuranceMoney = intent.getDoubleExtra(INSURANCE_MONEY, 0.0)

        val tradeType = intent.getStringExtra(TRADE_TYPE)
        if (mReceipts != null) {
            mDiscountName = mReceipts?.remark ?: ""
            mTradeCardNo = mReceipts?.cardNo ?: ""
            // A null isShowSignOrder counts as false and hides the link.
            binding.tvSignOrder.visibility = if (!(mReceipts?.isShowSignOrder ?: false)) View.GONE else View.VISIBLE
        } else {
            binding.tvSignOrder.visibility = View.GONE
        }


        // transfer type "1" is a payment, "3" a repeal
        when (mReceipts?.transferType) {
            "1".toInt() -> {
                tradeTypeImpl = PaymentTradeType()
            }
            "3".toInt() -> {
                tradeTypeImpl = RepealTradeType()
            }
            else -> {
                // Null receipts or a null transfer type also land here, so the screen always has a
                // renderer.
                tradeTypeImpl = PaymentTradeType()
            }
        }
        // Runs after every extra and receipt field is set, because the renderers read them
        // directly.
        tradeTypeImpl?.initData()

        setListener()

        uploadOrderResultToCountly()

        // Takes the last chosen settle type, falls back to S0 when none is stored, and saves it as
        // the settle type of the last successful trade.
        lifecycleScope.launch {
            val lastUseSettleName = payViewModel.loadLastChooseSettleType()
            val chooseSettleName: SettleType = lastUseSettleName ?: SettleType.S0.INSTANCE
            payViewModel.saveLastTradeSuccessSettleType(chooseSettleName)

        }
        requestAd()


    }

    override fun handleWebViewBack() {
        super.handleWebViewBack()
    }

    override fun isWebViewCanGoBack(): Boolean {
        // Always false, so this screen never reports a web view history to go back through.
        return false
    }

    override fun onSetTitleBar(
        info: JsCallback2?, backIconSrc: String?,
        showBackIcon: Boolean, backCount: Int,
        actions: JSONArray?, autoHide: Boolean,
        autoDestory: Boolean
    ) {
        super.onSetTitleBar(info, backIconSrc, showBackIcon, backCount, actions, autoHide, autoDestory)
    }

    override fun onSetTitleBar(info: JsCallback2?, params: JSONObject?) {
        super.onSetTitleBar(info, params)
    }

    override fun onCreateWebView(info: JsCallback2?, params: WebViewConfig?) {
        super.onCreateWebView(info, params)
        // The callback is stored as pending before the activity starts. With null params only the
        // callback is stored and no activity starts.
        TorderelWebViewActivity.setPendingCallback(info)
        params?.let {
            TorderelWebViewActivity.startWebViewActivity(it)
        }
    }

    override fun onCloseWebView(params: JSONObject?) {
        super.onCloseWebView(params)
    }

    /**
     * Lists the action whose broadcast reaches onLocalReceiveForActivity below.
     */
    override fun registerLocalBroadcastActionList(): List<String> {
        return listOf(
            "action_close_pay_page"
        )
    }

    override fun onLocalReceiveForActivity(action: String) {
        super.onLocalReceiveForActivity(action)
        // Only the close-pay-page action finishes this screen; any other action gets only the base
        // handling.
        when (action) {
            "action_close_pay_page" -> finish()
        }
    }

    override fun onBackPressed() {
        // super is not called, so back does not finish the activity directly. It finishes only
        // when the broadcast comes back, and every other receiver of that action gets it too.
        sendLocalBroadcast("action_close_pay_page")
    }

    companion object {

        /**
         * Two decimal places, applied to the value already rounded half-up in getAmountStr.
         */
        private const val AMOUNT_FORMAT_STR = "%.2f"
        const val TRADE_AMOUNT = "trade_amount"
        const val TRADE_SETTLE_MODEL = "trade_settle_model"
        const val TRADE_ARRIVAL_TIME = "trade_arrival_time"
        const val TRADE_RECEIPTS = "trade_receipts"
        const val TRADE_TIME = "trade_time"
        const val INSURANCE_MONEY = "insurance_money"
        const val TRADE_TYPE = "trade_type"
        const val KEY_SCORE_LINK_URL = "key_score_link_url"
        const val KEY_SCORE_TITLE = "key_score_title"
        const val KEY_SCORE = "key_score"
        const val SIGNATURE_BITMAP = "signatureBitmap"

        /**
         * Row titles ("repeal time" and "trade card number") used by the repeal renderer.
         */
        const val TITLE_TRADE_TIME = "撤销时间"
        const val TITLE_TRADE_CARD_NO = "交易卡号"

        const val FROM_SOURCE_PAYING = 2
    }

}
