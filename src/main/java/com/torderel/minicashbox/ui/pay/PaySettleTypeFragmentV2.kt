/*
 * Drives the amount-entry screen for one settlement type. It reads a settle item, transaction
 * type, SDK amount and coupon from its arguments, then picks one of three IPayType strategies by
 * transaction type. It wires a numeric keyboard and the coupon, insurance, fee-rate and text-ad
 * rows to state held in activity-scoped view models. Each typed amount is passed to an insurance
 * query and to the host callback. The host then calls beginSwipePay, which checks the coupon and
 * insurance pairing and the amount, fills the box's trading parameters through the strategy, and
 * asks the presenter for a limit check. The limit-check answer comes back through
 * showLimitCheckAmount, and the strategy either starts the trade through the host callback or
 * first shows a remaining-quota dialog.
 */
package com.torderel.minicashbox.ui.pay

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.observe
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

import com.torderel.cashbox_net_lib.model.SettleItem
import com.torderel.cashbox_net_lib.model.SettleType
import com.torderel.cashbox_net_lib.response.coupon.CouponResponse
import com.torderel.cashbox_net_lib.response.ad.AdResponse
import com.torderel.cashbox_net_lib_v1.response.insurance.InsuranceResponse
import com.torderel.cashbox_net_lib_v1.response.pay.SettleDescResponse
import com.torderel.commonlib.logger.Log
import com.torderel.commonlib.network.response.ApiSuccessResponse
import com.torderel.commonlib.utils.GsonUtils
import com.torderel.minicashbox.R
import com.torderel.minicashbox.bean.CouponEntity
import com.torderel.minicashbox.bean.NoUnderlineSpan
import com.torderel.minicashbox.databinding.FragmentPaySettleTypeV2Binding
import com.torderel.minicashbox.http.model.CheckAmount
import com.torderel.minicashbox.http.model.NfcNoPasswordAndSignInfoResponse
import com.torderel.minicashbox.model.PaySettle
import com.torderel.minicashbox.model.Transcation
import com.torderel.minicashbox.mvp.base.IPresenter
import com.torderel.minicashbox.mvp.contract.pay.PayContract
import com.torderel.minicashbox.ui.ActionSheetDialog
import com.torderel.minicashbox.ui.CustomDialog
import com.torderel.minicashbox.ui.PositiveNegativeDialog
import com.torderel.minicashbox.ui.widget.SwipCardChargeLayout
import com.torderel.minicashbox.utils.AlertUtil
import com.torderel.minicashbox.utils.CommonUtil
import com.torderel.minicashbox.utils.ImageUrlUtils
import com.torderel.minicashbox.utils.PermissionChecker
import com.torderel.minicashbox.utils.StringUtil
import com.torderel.minicashbox.utils.UrlConstants
import com.torderel.minicashbox.utils.web.WebUtils
import com.torderel.minicashbox.viewmodels.AdvertiseViewModel
import com.torderel.minicashbox.viewmodels.CountlyViewModel
import com.torderel.minicashbox.viewmodels.PayViewModel
import com.torderel.openplatform.box.CashBoxContext
import com.torderel.openplatform.box.ICashBox
import com.torderel.openplatform.util.CashBoxUtils
import com.torderel.openplatform.util.Constants
import com.torderel.openplatform.util.Util

import com.torderel.minicashbox.utils.DialogHelper as DialogUtils

/**
 * <p>支付结算类型</p>
 */
@AndroidEntryPoint
class PaySettleTypeFragmentV2 : Hilt_PaySettleTypeFragmentV2(), PayContract.View {

    /**
     * Inflated views from onCreateView. Helpers reach them through safe calls or an early return,
     * so a call that arrives while there is no view changes nothing.
     */
    private var binding: FragmentPaySettleTypeV2Binding? = null

    /**
     * Settle item taken from the arguments. handleSuccessDescResponse overwrites its title type,
     * description and redirect URLs in place, and most actions return early while it is null.
     */
    private var mSettleItem: SettleItem? = null
    /**
     * Selects the IPayType strategy in onViewCreated: NORMAL and NFC_TOUCH each have their own,
     * and any other value, including null, falls to SdkPayType.
     */
    private var mTransactionType: Transcation.TYPE? = null
    /**
     * Amount supplied by the caller for SDK payments; SdkPayType.init passes it through
     * StringUtil.toYuanByFen2 to seed currentPayMoney.
     */
    private var mSdkAmountStr: String? = null

    /**
     * Host callback set through setActivityCallBack; it receives amount updates, the confirm
     * request and the final startTrade call from the strategies.
     */
    private var mActivityCallBack: PaySettleTypeFragmentCallback? = null

    /**
     * Colors are resolved once in onCreateView so that later view updates and dialogs can reuse
     * them; until then they stay 0.
     */
    private var mOrangeColor: Int = 0

    /**
     * Used for the insurance amount when the box is unchecked and for the negative button of the
     * suggest-insurance dialog.
     */
    private var mGrayColor: Int = 0

    private var mGrayTextColor: Int = 0

    /**
     * Applied to the rate text when the settle type is not available for use.
     */
    private var mSettleServicePauseColor: Int = 0

    private var mGrayUnavailableColor: Int = 0

    /**
     * While true, unchecking insurance shows the suggest-insurance dialog.
     * updateInsuranceButtonChecked clears it for one programmatic toggle, and the change listener
     * sets it back after that toggle.
     */
    private var mNeedShowInsuranceMoneyDialog: Boolean = true

    /**
     * Insurance fee from the last view-model query while the box is checked, and 0.0 while it is
     * unchecked; getInsuranceMoney reports it as a string.
     */
    private var mInsuranceMoney: Double = 0.0

    /**
     * Created on the first uncheck that needs it and then reused, so its button handlers are wired
     * only once.
     */
    private var mSuggestOpenInsuranceDialog: PositiveNegativeDialog? = null

    /**
     * Amount string from the last keyboard update, normalized to "0" when empty. It is null until
     * the first update unless SdkPayType.init seeds it.
     */
    private var currentPayMoney: String? = null

    /**
     * Trading map from the first attachTradingData call. Later calls write into this same map
     * instead of the box's map, so keys set for an earlier trade remain unless they are
     * overwritten.
     */
    private var mCacheParams: MutableMap<String, String>? = null

    /**
     * DIGIT_AVAILABLE lets updateKeyboardStatus enable or disable the keyboard. SdkPayType sets
     * DIGIT_UNAVAILABLE, which freezes the keyboard in the state its init leaves it.
     */
    private var mKeyboardStatus: Int = DIGIT_AVAILABLE

    private var mPayType: IPayType? = null

    /**
     * Stays null unless setPresenter receives a PayContract.Presenter; while it is null, the
     * strategies' limit requests are skipped.
     */
    private var mPayPresenter: PayContract.Presenter? = null

    private val countlyViewModel: CountlyViewModel by viewModels()

    /**
     * Keyboard bridge: amount changes update currentPayMoney, insurance, the host and analytics,
     * and the confirm key asks the host to prepare a swipe.
     */
    private val mKeyboardCallback = object : SwipCardChargeLayout.OnKeyboardCallback {
        override fun onAmountUpdate(amountNumStr: String?) {
            // An empty or null keyboard value becomes "0", so the insurance query and the host
            // always receive a number string.
            currentPayMoney = if (amountNumStr.isNullOrEmpty()) {
                "0"
            } else {
                amountNumStr
            }
            // The insurance fee is queried again on every amount change, so the shown fee follows
            // the typed amount.
            queryInsurance(getCurrentPayMoney())
            mActivityCallBack?.onAmountUpdate(getCurrentPayMoney())


            //埋点
            // 从末尾向前查找小数点, 找不到时位置为 -1
            val isDecimal = amountNumStr?.let {
                // Scans backward for the last '.'; dotLength counts the dot plus the characters
                // after it. For example "12.50" gives dotIndex 2 and dotLength 3, so the flag sent
                // as isFailure is true.
                var dotIndex = -1
                var index = it.length - 1
                while (index >= 0) {
                    if (it[index].toString() == ".") {
                        dotIndex = index
                        break
                    }
                    index--
                }
                val dotLength = it.length - dotIndex
                dotLength >= 2
            } ?: false

            // Location fields for the analytics event are read from the shared CashBoxContext at
            // the moment of each update, not cached here.
            val clientLocation = CashBoxContext.getsInstance().mClientLocation
            // The rate value is parsed from the displayed insurance amount text and becomes null
            // when that text does not parse as a number.
            countlyViewModel.fillAmount(
                payType = mSettleItem?.name,
                isIsCouponShown = binding?.discountContentTv?.isShown,
                couponId = payViewModel.chooseCouponLiveData.value?.id,
                couponName = payViewModel.chooseCouponLiveData.value?.name,
                isFailure = isDecimal,
                amount = amountNumStr,
                isInsuranceOpen = binding?.insuranceLy?.isShown,
                rate = binding?.moneyInsuranceTv?.text?.toString()?.trim()?.toDoubleOrNull(),
                provName = clientLocation.province,
                cityName = clientLocation.city,
                areaName = clientLocation.district,
                longitude = clientLocation.longitude,
                latitude = clientLocation.latitude,
                failureReason = clientLocation.failedReason
            )
        }

        override fun onConfirmClick() {
            // When isRegistMerchant is true, the user gets the buy-device dialog and no payment
            // starts. Otherwise the host is asked to prepare a swipe, but only once a settle item
            // is known.
            if (PermissionChecker.isRegistMerchant(mApp.cashboxUserModel)) {
                // 非正式用户弹框提示购买设备
                AlertUtil.showBuyBoxDialog(mActivity);
                return;
            }
            if (mSettleItem == null) {
                return;
            }
            mActivityCallBack?.prepareSwipePay()
        }
    }
    /**
     * Scoped to the host activity, so the coupon, fee-rate, insurance and settle-description state
     * outlives this fragment's view.
     */
    internal val payViewModel: PayViewModel by activityViewModels()

    private val adViewModel: AdvertiseViewModel by activityViewModels()

    private val chooseCouponH5Launch = registerForActivityResult(WebUtils.webIntentContract) {
        // Any result other than RESULT_OK leaves the chosen coupon unchanged. Otherwise the
        // returned id, name and type replace it, and the live-data observer then reruns
        // updateDiscountView.
        if (Activity.RESULT_OK != it.resultCode) {
            return@registerForActivityResult
        }
        val data = it.intent
        val couponId = data?.extras?.getString("mchtCouponId")
        val couponName = data?.extras?.getString("mchtCouponName")
        val couponType = data?.extras?.getString("mchtCouponType")
        // 更新选择类型

        payViewModel.updateChooseCouponLiveData(
            CouponEntity(
                id = couponId,
                name = couponName,
                type  = couponType
            )
        )

        // Reports the picked coupon to analytics after the view-model update.
        countlyViewModel.chooseCoupon(couponId,couponName,couponType)
    }

    /**
     * Per-transaction-type strategy. init runs once in onViewCreated, attachTradingData and
     * requestPayLimitAmount run inside beginSwipePay, handleLimitCheckAmount receives the limit
     * answer, and startTrade hands off to the host.
     */
    interface IPayType {
        fun attachTradingData(currentBox: ICashBox, payAmount: String)
        fun handleLimitCheckAmount(checkAmount: CheckAmount?)
        fun init()
        fun requestPayLimitAmount(
            currentBox: ICashBox,
            transactionType: String?,
            userId: String?,
            deviceVersion: String?,
            deviceSerialNo: String?
        )

        fun startTrade()
        fun updateViewForSettleAvailable()
    }

    companion object {

        /**
         * Matched in onActivityResult; a RESULT_OK result with this code starts the trade.
         */
        private const val REQUEST_CODE_TAKE_PHOTO = 0x000000ca

        /**
         * Title type that keeps the rate text plain, gray and not clickable; updateRateDataView
         * treats unknown title types the same way.
         */
        private const val TITLE_TYPE_TXT = "txt"

        /**
         * Title type that makes the rate text orange and clickable so that it opens
         * redirectUrlNew.
         */
        private const val TITLE_TYPE_URL = "url"

        /**
         * Argument keys written by getInstance and read back in onViewCreated.
         */
        const val KEY_SETTLE = "settle"

        const val KEY_TRANSACTION_TYPE = "transcation_type"

        const val KEY_SDK_AMOUNT = "key_sdk_amount"

        const val KEY_COUPON_ENTITY = "KEY_COUPON_ENTITY"

        /**
         * Keyboard status values for mKeyboardStatus.
         */
        const val DIGIT_AVAILABLE = 1

        const val DIGIT_UNAVAILABLE = 2

        private const val BANK_SERVER_URL = "https://user.95516.com/pages/misc/newAgree.html"
        private const val CLOUD_PAY_URL =
            "https://m.cashbox.example/assets/generate/1597719617703.html"

        /**
         * Packs the four values into the arguments bundle so they are restored with the fragment.
         * Null values are stored as they are and read back as null.
         */
        fun getInstance(
            settleItem: SettleItem?,
            transactionType: Transcation.TYPE?,
            sdkAmountStr: String?,
            couponEntity: CouponEntity?
        ): PaySettleTypeFragmentV2 {
            val payNormalFragment = PaySettleTypeFragmentV2()
            val args = Bundle()
            args.putParcelable(KEY_SETTLE, settleItem)
            args.putSerializable(KEY_TRANSACTION_TYPE, transactionType)
            args.putString(KEY_SDK_AMOUNT, sdkAmountStr)
            args.putParcelable(KEY_COUPON_ENTITY, couponEntity)
            payNormalFragment.arguments = args
            return payNormalFragment
        }
    }

    /**
     * Only the photo request code with RESULT_OK starts the trade; every other result is ignored
     * after the super call.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (REQUEST_CODE_TAKE_PHOTO == requestCode && Activity.RESULT_OK == resultCode) {
            startTrade()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Colors are resolved here, together with the inflation, because they need mActivity.
        binding = FragmentPaySettleTypeV2Binding.inflate(inflater, container, false)
        mOrangeColor = ContextCompat.getColor(mActivity, R.color.orange)
        mGrayColor = ContextCompat.getColor(mActivity, R.color.gray_1)
        mGrayTextColor = ContextCompat.getColor(mActivity, R.color.text_view_color)
        mSettleServicePauseColor = ContextCompat.getColor(mActivity, R.color.settle_service_pause)
        mGrayUnavailableColor = ContextCompat.getColor(mActivity, R.color.gray_unavailable)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are attached before the arguments are read. That works because each click
        // handler reads mSettleItem at click time rather than capturing it.
        setListener()
        // These collectors run in the view's lifecycle scope, and each one still checks
        // binding before touching views.
        initFlow()
        initLiveData()
        val arguments = arguments
        if (arguments != null) {
            // A missing or differently typed argument simply leaves the matching field null.
            mSettleItem = arguments.getParcelable(KEY_SETTLE)
            mTransactionType = arguments.getSerializable(KEY_TRANSACTION_TYPE) as? Transcation.TYPE
            mSdkAmountStr = arguments.getString(KEY_SDK_AMOUNT)
            // The coupon from the arguments only sets the row text here; the view model's chosen
            // coupon is not changed, so updateDiscountView may rewrite or hide the row from
            // view-model state.
            val couponEntity = arguments.getParcelable<Parcelable>(KEY_COUPON_ENTITY) as? CouponEntity
            if (couponEntity != null) {
                // 显示选择的优惠券的信息
                binding?.discountContentTv?.text = couponEntity.name
            }
            val entity = arguments.getParcelable<Parcelable>(KEY_COUPON_ENTITY)
            if (entity is CouponEntity) {
                updateDiscountView()
            }
        }
        // NORMAL and NFC_TOUCH get their own strategies, and every other transaction type,
        // including null, is handled as an SDK payment.
        mPayType = when (mTransactionType) {
            Transcation.TYPE.NORMAL -> {
                NormalPayType()
            }
            Transcation.TYPE.NFC_TOUCH -> {
                NfcTouchType()
            }
            else -> {
                SdkPayType()
            }
        }
        binding?.numKeyboardSl?.setKeyboardCallBack(mKeyboardCallback)
        // init runs after the arguments and the binding are ready, because SdkPayType.init needs
        // mSdkAmountStr and changes the keyboard views.
        mPayType?.init()
        Log.debug("settleItem : " + GsonUtils.toJson(mSettleItem))
        if (mSettleItem != null) {
            // The item counts as unavailable only when both the show flag equals "2" and the error
            // code equals this exact string. In that case the not-available web view replaces the
            // insurance, rate, discount and keyboard areas.
            if ("2" == mSettleItem?.settleShowFlag &&
                "box-53610" == mSettleItem?.errorCode
            ) {
                // 表示该种结算类型不可用.
                showSettleNotAvailable()
            } else {
                // 可用
                binding?.notAvailableSettleWv?.visibility = View.GONE
                // Only SdkPayType does work in this step. The other two strategies rely on the
                // settle-description flow to fill the rate row.
                mPayType?.updateViewForSettleAvailable()
            }
        }
        initCloudPayText()
    }

    /**
     * Builds prompt + first agreement + space + second agreement + space, recording each
     * agreement's start offset just before appending it so each link span covers exactly that
     * agreement. For example, with a 10-character prompt and a 4-character first agreement, the
     * first span covers 10..14 and the second starts at 15.
     */
    private fun initCloudPayText() {
        val stringBuilder = StringBuilder()
        stringBuilder.append(mActivity.getString(R.string.cloud_pay_register_prompt))

        val tag1 = mActivity.getString(R.string.cloud_pay_register_agreement1)
        val tag1Start = stringBuilder.length
        stringBuilder.append(tag1)
        stringBuilder.append(" ")

        val tag2 = mActivity.getString(R.string.cloud_pay_register_agreement2)
        val tag2Start = stringBuilder.length
        stringBuilder.append(tag2)
        stringBuilder.append(" ")

        val color = ContextCompat.getColor(mActivity, R.color.color_2e8cf7)
        val spannableString = SpannableString(stringBuilder.toString())
        spannableString.setSpan(NoUnderlineSpan(CLOUD_PAY_URL, color), tag1Start, tag1Start + tag1.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(NoUnderlineSpan(BANK_SERVER_URL, color), tag2Start, tag2Start + tag2.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        binding?.tvCloudPay?.run {
            text = spannableString
            // LinkMovementMethod is what makes taps on the NoUnderlineSpan regions reach their
            // click handling.
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

    /**
     * Fills the icon, expand text and HTML content from the ad item, and any exception while
     * parsing the HTML leaves the content empty. The click listener is set even for a null item,
     * but it returns early when there is no skip URL.
     */
    private fun showTextAd(adItemResponse: AdResponse.AdItemResponse?) {
        adItemResponse?.let {
            binding?.ivTextAdIcon?.let { imageView ->
                ImageUrlUtils.loadNetUrlToView(imageView, adItemResponse.imageUrl)
            }
            binding?.tvTextAdExpand?.text = adItemResponse.expand1
            val textContent: CharSequence = try {
                adItemResponse.textContent?.let { content -> Html.fromHtml(content) } ?: ""
            } catch (e: Exception) {
                Log.error("富文本数据加载失败")
                ""
            }

            binding?.tvTextAdContent?.text = textContent
        }

        binding?.viewTextAd?.setOnClickListener {
            if (mActivity == null || adItemResponse?.skipUrl.isNullOrBlank()) {
                return@setOnClickListener
            }
            adItemResponse?.skipUrl?.let { it1 ->
                WebUtils.navigateToH5PageByTordeRelOrHttp(
                    it1,
                    mActivity
                )
            }
        }
    }

    private fun initLiveData() {
        // Both coupon sources feed updateDiscountView, so the discount row is recomputed whenever
        // either the chosen coupon or the coupon query result changes.
        payViewModel.chooseCouponLiveData.observe(viewLifecycleOwner,  Observer {
            updateDiscountView()
        })

        payViewModel.couponResponseDataLiveData.observe(viewLifecycleOwner,  Observer {
            updateDiscountView()
        })
        payViewModel.cloudPayRegisterStatusLiveData.observe(viewLifecycleOwner) { response ->
            if (response == null) {
                return@observe
            }
            // The cloud-pay row is shown only for status "2" and hidden for any other status; a
            // null response leaves it unchanged.
            binding?.groupCloudPay?.visibility = if ("2" == response.status) View.VISIBLE else View.GONE
        }
    }

    private fun initFlow() {
        // Each collector runs on the view lifecycle scope, so all of them are cancelled together
        // when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            adViewModel.adDataFlow.collect {
                // The text ad is looked up under key "12" in the ad map; a missing entry hides the
                // group, and showTextAd is still called with null.
                val textAdItem = it["12"]
                if (Constants.DEBUG) {
                    Log.debug("收款页文字广告:\n${GsonUtils.toPrintJson(textAdItem)}")
                }
                binding?.groupTextAd?.visibility = if (textAdItem == null) View.GONE else View.VISIBLE
                showTextAd(textAdItem)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // feeRate 的多费率只能单选
            payViewModel.multiFeeRateInfoFlow.collect {
                Log.debug("多费率数据 : ${GsonUtils.toJson(it)}")
                // The choose-rate row is shown only while the multi-fee-rate list is non-empty.
                binding?.groupChooseRate?.visibility = if (it.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
        }
        initCurrentSelectFeeRateInfoFlow()
        initInsuranceApiResponseFlow()
        initSettleDescApiResponseFlow()
    }

    private fun initCurrentSelectFeeRateInfoFlow() {
        viewLifecycleOwner.lifecycleScope.launch {
            // -1 means nothing is selected and clears the text. An index outside the current list
            // also gives empty text through getOrNull; for example, index 1 with two items shows
            // the second item's desc.
            payViewModel.currentSelectFeeRateInfoFlow.filterNotNull().collect {
                binding?.tvChooseRate?.let { tv ->
                    tv.text = if (-1 == it) {
                        ""
                    } else {
                        payViewModel.multiFeeRateInfoFlow.value?.getOrNull(it)?.desc ?: ""
                    }
                }
            }
        }
    }

    private fun initInsuranceApiResponseFlow() {
        viewLifecycleOwner.lifecycleScope.launch {
            payViewModel.insuranceApiResponseFlow.filterNotNull().collect {
                // Any response that is not an ApiSuccessResponse, or that has a null body, hides
                // the insurance row and unchecks the box.
                val response = (it as? ApiSuccessResponse<InsuranceResponse>)?.response?.body()
                if (response == null) {
                    hideInsuranceView()
                } else {
                    handleSuccessInsuranceResponse(response)
                }
            }
        }
    }

    private fun initSettleDescApiResponseFlow() {
        viewLifecycleOwner.lifecycleScope.launch {
            payViewModel.settleDescApiResponseFlow.filterNotNull()
                .map { (it as? ApiSuccessResponse<SettleDescResponse>)?.response?.body() }
                .collect { response ->
                    if (response == null) {
                        updateRateDataView()
                    } else {
                        handleSuccessDescResponse(response)
                    }
                }
        }
    }

    private fun handleSuccessDescResponse(response: SettleDescResponse) {
        // Picks the description that matches the settle type's string form "TREAL", "TONE" or
        // "TZERO", and any other type copies nothing. Both redirect fields receive the same URL
        // after the source and system-type substitutions, and the rate row is refreshed in every
        // case.
        val settleItem: SettleDescResponse.ItemSettleDesc? = when (mSettleItem?.type.toString()) {
            "TREAL" -> response.TREAL
            "TONE" -> response.TONE
            "TZERO" -> response.TZERO
            else -> null
        }
        if (settleItem != null && mSettleItem != null) {
            mSettleItem?.titleType = settleItem.titleType
            mSettleItem?.descComplex = settleItem.titleDesc
            mSettleItem?.redirectUrl = settleItem.redirectUrl
                ?.let { UrlConstants.replaceSource(it) }
                ?.let { UrlConstants.replaceSysType(it) }
            mSettleItem?.redirectUrlNew = settleItem.redirectUrl
                ?.let { UrlConstants.replaceSource(it) }
                ?.let { UrlConstants.replaceSysType(it) }
        }
        updateRateDataView()
    }

    private fun handleSuccessInsuranceResponse(response: InsuranceResponse) {
        val mainBinding = binding ?: return
        // Insurance is shown only when directClearFlag is 0 and showFlag is 1. The box starts
        // checked only when switchFlag is 1, and a change to isChecked also fires the change
        // listener.
        if (response.directClearFlag != null
            && 0 == response.directClearFlag
            && response.showFlag != null
            && 1 == response.showFlag
        ) {
            // show insurance
            mainBinding.insuranceGroup.visibility = View.VISIBLE
            mainBinding.selectInsuranceCb.isChecked = (response.switchFlag != null && 1 == response.switchFlag)
            mainBinding.nameInsuranceTv.text = response.desc
            // Queries again with the current amount so the fee matches the checked state just set.
            queryInsurance(currentPayMoney)
        } else {
            hideInsuranceView()
        }
    }

    private fun hideInsuranceView() {
        val mainBinding = binding ?: return
        // If the box was checked, unchecking it fires the change listener, which queries with "0"
        // and may show the suggest dialog.
        mainBinding.insuranceGroup.visibility = View.GONE
        mainBinding.selectInsuranceCb.isChecked = false
    }

    private fun setListener() {
        setInsuranceClickListener()
        // The rate text opens redirectUrlNew only when it is set; updateRateDataView decides
        // whether the text is clickable at all.
        binding?.rateTv?.setOnClickListener {
            mSettleItem?.let {
                val redirectUrlNew = it.redirectUrlNew
                if (redirectUrlNew == null) {
                    return@setOnClickListener
                }
                WebUtils.navigateToH5PageByTordeRelOrHttp(redirectUrlNew, mActivity, null)
            }

        }
        // 优惠券选择
        binding?.discountView?.setOnClickListener {
            // Coupon choice needs a settle item, and the web page's result comes back through
            // chooseCouponH5Launch.
            if (mSettleItem == null) {
                return@setOnClickListener
            }
            val couponTicketUrl =  UrlConstants.chooseCoupon()
            chooseCouponH5Launch.launch(WebUtils.createWebViewParams(mActivity, couponTicketUrl))
        }

        setInsuranceChangeListener()
        setChooseRateClickListener()
    }

    // 点击我要多费率
    private fun setChooseRateClickListener() {
        // Lists every fee-rate desc in an action sheet. Picking one stores its index in the view
        // model, and the selected-rate flow then shows that item's desc.
        binding?.viewChooseRateBg?.setOnClickListener {
            if (!isAdded) {
                return@setOnClickListener
            }
            val multiFeeRateInfoItems = payViewModel.multiFeeRateInfoFlow.value
            if (multiFeeRateInfoItems.isNullOrEmpty()) {
                return@setOnClickListener
            }

            val activity = mActivity ?: return@setOnClickListener
            val sheetDialog = ActionSheetDialog(activity)
            multiFeeRateInfoItems.forEachIndexed { index, multiFeeRateInfoItem ->
                sheetDialog.addSheetItem(multiFeeRateInfoItem.desc ?: "", ActionSheetDialog.SheetItemColor.GRAY,
                    ActionSheetDialog.OnSheetItemClickListener {
                        payViewModel.updateSelectFeeRateInfo(index)
                        sheetDialog.dismiss()
                    })
            }
            sheetDialog.setOnCancelClickListener {
                sheetDialog.dismiss()
            }
            sheetDialog.show()
        }
    }

    private fun setInsuranceChangeListener() {
        // 监听是否开启/关闭保险
        binding?.selectInsuranceCb?.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                queryInsurance(currentPayMoney)
            } else {
                queryInsurance("0")
                if (mNeedShowInsuranceMoneyDialog) {
                    showSuggestInsuranceDialog()
                }
            }
            // Resetting the flag after every change means a suppression set by
            // updateInsuranceButtonChecked covers exactly one toggle.
            if (!mNeedShowInsuranceMoneyDialog) {
                // 如果有外界主动设置是否显示对话框的标志,则每次生效一次后就还原成显示的状态
                mNeedShowInsuranceMoneyDialog = true
            }
        }
    }

    private fun setInsuranceClickListener() {
        binding?.iconInsuranceIv?.setOnClickListener {
            // Reads descUrl from the last insurance response; a failed response or an empty
            // descUrl means the tap does nothing.
            val response = (payViewModel.insuranceApiResponseFlow.value as? ApiSuccessResponse<InsuranceResponse>)?.response?.body()
            if (response?.descUrl.isNullOrEmpty()) {
                return@setOnClickListener
            }
            WebUtils.navigateToH5PageByTordeRelOrHttp(response?.descUrl!!, mActivity, null)
        }
    }

    private fun showSuggestInsuranceDialog() {
        if (null == mSuggestOpenInsuranceDialog) {
            mSuggestOpenInsuranceDialog = PositiveNegativeDialog(mActivity)

            mSuggestOpenInsuranceDialog?.setContentText(mActivity?.getString(
                R.string.suggest_insurance_open_text
            ) ?: "")

            mSuggestOpenInsuranceDialog?.setPositiveButton(mActivity?.getString(
                R.string.suggest_insurance_open_state
            ) ?: "") {
                // Checking the box here fires the change listener, which queries insurance again
                // with the current amount.
                binding?.selectInsuranceCb?.isChecked = true
                DialogUtils.dismiss(mSuggestOpenInsuranceDialog)
            }
            mSuggestOpenInsuranceDialog?.setNegativeTextColor(mGrayColor)
            mSuggestOpenInsuranceDialog?.setNegativeButton(mActivity?.getString(
                R.string.suggest_insurance_close_state
            ) ?: "") {
                DialogUtils.dismiss(mSuggestOpenInsuranceDialog)
            }
        }
        mSuggestOpenInsuranceDialog?.let {
            DialogUtils.show(it)
        }
    }

    /**
     * Runs the view-model insurance lookup on the fragment's own lifecycle scope, not the view's.
     * The fee counts only while the box is checked; when unchecked, 0.0 is stored and shown in
     * gray. The description line uses s0Desc for S0 settle items and t1Desc for every other type.
     */
    private fun queryInsurance(payMoneyStr: String?) {
        val inputMoneyStr = if (payMoneyStr.isNullOrEmpty()) "0" else payMoneyStr
        if (binding == null) {
            return
        }
        lifecycleScope.launch {
            val insuranceQuery = payViewModel.queryInsuranceByInputMoney(inputMoneyStr)
            val mainBinding = binding!!
            mInsuranceMoney = if (mainBinding.selectInsuranceCb.isChecked) {
                mainBinding.moneyInsuranceTv.setTextColor(mOrangeColor)
                insuranceQuery.insuranceMoney ?: 0.0
            } else {
                mainBinding.moneyInsuranceTv.setTextColor(mGrayColor)
                0.0
            }
            // The stored fee is shown after conversion by Util.toYuanByFen.
            mainBinding.moneyInsuranceTv.text = Util.toYuanByFen("" + mInsuranceMoney)
            mainBinding.nameInsuranceTv.text = if (SettleType.S0.INSTANCE == mSettleItem?.type) {
                insuranceQuery.s0Desc
            } else {
                insuranceQuery.t1Desc
            }
        }
    }


    fun updatePayMoney(currentMoney: String?) {
        // Pushes an externally supplied amount into the keyboard's amount buffer.
        binding?.numKeyboardSl?.updateAmountBuilderForMoney(currentMoney)
    }

    fun updateSwipCardBtEnable(enable: Boolean) {
        binding?.numKeyboardSl?.updateSwipCardBtEnable(enable)
    }

    fun getCurrentPayMoney(): String? {
        return currentPayMoney
    }

    fun getInsuranceMoney(): String {
        // Returns "0" only when the box exists and is unchecked; with no binding it returns the
        // cached mInsuranceMoney.
        return if (binding?.selectInsuranceCb?.isChecked == false) "0" else mInsuranceMoney.toString()
    }

    fun isInsuranceButtonChecked(): Boolean {
        val mainBinding = binding
        // True only when the box exists, is shown and is checked.
        return null != mainBinding && mainBinding.selectInsuranceCb.isShown && mainBinding.selectInsuranceCb.isChecked
    }

    fun updateInsuranceButtonChecked(check: Boolean) {
        // Does nothing when the box is hidden. A real change first clears
        // mNeedShowInsuranceMoneyDialog, so this programmatic uncheck skips the suggest dialog.
        if (binding?.selectInsuranceCb?.isShown == false) {
            return
        }

        if (binding?.selectInsuranceCb?.isChecked != check) {
            mNeedShowInsuranceMoneyDialog = false
            binding?.selectInsuranceCb?.let {
                it.setChecked(check)
            }
        }
    }

    private fun showSettleNotAvailable() {
        val mainBinding = binding ?: return
        // Shows the not-available web view and hides every input area, so the user cannot enter an
        // amount.
        mainBinding.notAvailableSettleWv.visibility = View.VISIBLE
        mainBinding.insuranceLy.visibility = View.GONE
        mainBinding.insuranceLineView.visibility = View.GONE
        mainBinding.groupRate.visibility = View.GONE
        mainBinding.groupDiscount.visibility = View.GONE
        mainBinding.numKeyboardSl.visibility = View.GONE
    }

    /**
     * 显示网页版的金额超限弹窗
     */
    private fun showAmountLimitDialog(errorPrompt: String?) {
        // The dialog cannot be dismissed by an outside touch. Confirming closes it and opens the
        // limit-increase page, and cancelling only closes it.
        val dialog = CustomDialog(mActivity)
        dialog.setContent(errorPrompt)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setPositiveButton(R.string.do_it_now) {
            DialogUtils.dismiss(dialog)
            val payAmountLmtUrl = UrlConstants.userIncreaseAmount()
            WebUtils.navigateToH5Page(payAmountLmtUrl, mActivity)
        }
        dialog.setNegativeButton(R.string.cancel) {
            DialogUtils.dismiss(dialog)
        }
        DialogUtils.show(dialog)
    }

    private fun showRemainDialog(checkAmount: CheckAmount) {
        val remainDialog = PositiveNegativeDialog(mActivity)
        // CheckAmount values are divided by 100 for display; for example, a transRemain of 12345
        // shows as 123.45.
        val remainAmount = checkAmount.transRemain / 100.0
        val content = mActivity?.getString(
            R.string.check_amount_vip_trans,
            checkAmount.transSum / 100.0,
            checkAmount.transRemain / 100.0
        ) ?: ""
        // The remaining amount is formatted again with the same kind of resource and searched for
        // in the message so that it can be colored orange; if it is not found, the plain message
        // is shown.
        val amount = mActivity?.getString(R.string.amount_two_decimal, remainAmount) ?: ""
        val index = content.indexOf(amount)
        if (index != -1) {
            val spannableContent = SpannableString(content)
            spannableContent.setSpan(
                ForegroundColorSpan(mOrangeColor), index, index + amount.length,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            )
            remainDialog.setContentText(spannableContent)
        } else {
            remainDialog.setContentText(content)
        }
        // The negative button continues the trade despite the warning, and the positive button
        // only closes the dialog so the user can re-enter the amount.
        remainDialog.setNegativeButton(mActivity?.getString(R.string.continue_pay) ?: "") {
            startTrade()
            DialogUtils.dismiss(remainDialog)
        }
        remainDialog.setNegativeTextColor(mGrayTextColor)
        remainDialog.setPositiveButton(mActivity?.getString(R.string.amount_re_input) ?: "") {
            DialogUtils.dismiss(remainDialog)
        }
        remainDialog.setPositiveTextColor(mOrangeColor)
        DialogUtils.show(remainDialog)
    }

    fun setActivityCallBack(activityCallBack: PaySettleTypeFragmentCallback?) {
        mActivityCallBack = activityCallBack
    }

    private fun startTrade() {
        // No trade starts without a settle item; the strategy decides what to hand to the host.
        if (mSettleItem == null) {
            return
        }
        mPayType?.startTrade()
    }

    /**
     * Runs when the host asks for a swipe. It checks the coupon and insurance pairing and the
     * amount, attaches trading data through the strategy, saves the chosen settle type, runs the
     * local quota check for types other than SDK, and then requests the limit check.
     */
    fun beginSwipePay(currentBox: ICashBox?) {
        // An insurance coupon without checked insurance stops this attempt, possibly after showing
        // a dialog.
        if (!insuranceCouponCheck()) {
            return
        }
        val currentPayMoney = this.currentPayMoney
        if (currentPayMoney.isNullOrEmpty() || null == currentBox) {
            return
        }
        // The yuan amount is converted with StringUtil.toFenByYuan, and an empty result aborts the
        // swipe.
        val payAmount = StringUtil.toFenByYuan(currentPayMoney)
        if (payAmount.isNullOrEmpty()) {
            return
        }
        // Trading data is attached before the settle-item check, so the box's parameters are
        // already updated even when the toast path returns.
        mPayType?.attachTradingData(currentBox, payAmount)
        val saveSettleType = mSettleItem
        if (saveSettleType == null) {
            displayToast(R.string.net_error_tip)
            return
        }
        val settleType = saveSettleType.type ?: return
        // The settle type is saved as the last choice before any quota check, so it is recorded
        // even if the check fails.
        payViewModel.saveLastChooseSettleType(mSettleItem!!)
        mApp.cashboxUserModel.loginUserModel
        val quotaCheckResult = mApp.cashboxUserModel.riskControlInfo
        // Only SDK transactions skip the local quota check against riskControlInfo.
        if (mTransactionType != Transcation.TYPE.SDK) {
            val checkAmountResult =
                CommonUtil.checkSwipeAmount(payAmount, quotaCheckResult, mActivity, settleType)
            if (!checkAmountResult) {
                return
            }
        }

        val mUserId = settleType.toString().trim()
        val deviceVersion = currentBox.deviceFullVersion ?: ""
        val deviceSerialNo = CashBoxUtils.getShortSNFromUDID(currentBox.boxUDID) ?: ""
        // The strategy chooses which presenter limit request to call, using the settle type string
        // and the box's short serial number.
        mPayType?.requestPayLimitAmount(currentBox, payAmount, mUserId, deviceVersion, deviceSerialNo)
    }

    // 刷卡前检查所选保险优惠券是否可用, 不可用时提示用户
    private fun insuranceCouponCheck(): Boolean {
        // With no chosen coupon, or a coupon whose type is not "3", the check passes.
        val chooseCoupon = payViewModel.chooseCouponLiveData.value ?: return true
        if ("3" != chooseCoupon.type) return true // 不是保险优惠券
        // 是否有保险展示条件
        if (binding?.selectInsuranceCb?.visibility == View.VISIBLE && binding?.selectInsuranceCb?.isChecked == true) return true
        // A hidden insurance box cannot be turned on here, so the user gets a toast and the swipe
        // is blocked.
        if (binding?.selectInsuranceCb?.visibility != View.VISIBLE) {
            displayToast(mActivity.getString(R.string.insurance_error_prompt_no_data))
            return false
        }

        // A visible but unchecked box offers to enable insurance. This attempt is still blocked,
        // so the user has to confirm the payment again.
        val dialog = PositiveNegativeDialog(mActivity)
        dialog.setContentText(mActivity.getString(R.string.insurance_coupon_prompt))
        dialog.setNegativeButton(mActivity.getString(R.string.cancel)) {
            DialogUtils.dismiss(dialog)
        }
        dialog.setPositiveButton(mActivity.getString(R.string.insurance_coupon_positive_open)) {
            binding?.selectInsuranceCb?.isChecked = true
            DialogUtils.dismiss(dialog)
        }
        DialogUtils.show(dialog)
        return false
    }

    /**
     * Shows descComplex, or the default limit-rate text when it is empty. For an available settle
     * type, the text is orange and clickable only for the "url" title type. An unavailable type
     * gets the pause color and a disabled keyboard.
     */
    private fun updateRateDataView() {
        if (mSettleItem == null) {
            return
        }
        val titleComplex = mSettleItem?.descComplex
        if (titleComplex?.isNotEmpty() == true) {
            binding?.rateTv?.text = titleComplex
        } else {
            binding?.rateTv?.setText(R.string.limit_rate)
        }
        if (mSettleItem!!.isShowFlagAvailable) {
            // 结算类型可用
            val titleType = mSettleItem!!.titleType
            if (TITLE_TYPE_TXT == titleType) {
                binding?.rateTv?.isClickable = false
                binding?.rateTv?.setTextColor(mGrayTextColor)
            } else if (TITLE_TYPE_URL == titleType) {
                binding?.rateTv?.isClickable = true
                binding?.rateTv?.setTextColor(mOrangeColor)
            } else {
                binding?.rateTv?.isClickable = false
                binding?.rateTv?.setTextColor(mGrayTextColor)
            }
            updateKeyboardStatus(true)
        } else {
            // 结算类型不可用
            binding?.rateTv?.isClickable = false
            binding?.rateTv?.let {
                it.setTextColor(mSettleServicePauseColor)
            }
            updateKeyboardStatus(false)
        }
    }

    // 更新 KeyBoard 的状态
    private fun updateKeyboardStatus(enable: Boolean) {
        // Has no effect after SdkPayType set DIGIT_UNAVAILABLE, so settle-description updates
        // cannot re-enable SDK amount editing.
        if (DIGIT_AVAILABLE == mKeyboardStatus) {
            if (enable) {
                binding?.numKeyboardSl?.addViewOnClickListener()
                // Enabling rebinds the key listeners and lets the keyboard derive the swipe button
                // state from the current amount.
                binding?.numKeyboardSl?.updateSwipCardBtEnableForAmount()
            } else {
                // 移除监听
                binding?.numKeyboardSl?.removeViewOnClickListener()
                binding?.numKeyboardSl?.updateSwipCardBtEnable(false)
            }
        }
    }

    private fun updateChooseCouponView(couponName: String?) {
        // A chosen coupon replaces the rate group with the discount row, showing its name in red
        // and without the indicator dot.
        val mainBinding = binding ?: return
        mainBinding.groupRate.visibility = View.GONE
        mainBinding.groupDiscount.visibility = View.VISIBLE
        mainBinding.ivCirclePointDiscount.visibility = View.GONE
        mainBinding.discountContentTv.text = couponName
        mActivity?.let { mainBinding.discountContentTv.setTextColor(ContextCompat.getColor(it, R.color.color_e02020)) }
    }

    private fun updateDiscountView() {
        // The first match wins. A chosen coupon with a name is shown. Otherwise, a named coupon
        // from the query becomes the chosen coupon, and its observer reruns this method, which
        // then takes the first branch. Otherwise, a positive count shows the available-count
        // message. Anything else hides the row.
        val couponEntity = payViewModel.chooseCouponLiveData.value
        if (couponEntity?.name.isNullOrEmpty().not()) {
            updateChooseCouponView(couponEntity?.name)
            return
        }

        val apiResponse = payViewModel.couponResponseDataLiveData.value
        if (apiResponse == null) {
            binding?.groupDiscount?.visibility = View.GONE
            return
        }

        val couponResponse = (apiResponse as? ApiSuccessResponse<CouponResponse>)?.response?.body()
        val couponData = couponResponse?.data
        if (couponData == null) {
            binding?.groupDiscount?.visibility = View.GONE
            return
        }
        // Setting the chosen coupon here only updates the view model; the view is drawn when the
        // chosen-coupon observer calls this method again.
        if (couponData.mchtCouponName?.isNullOrEmpty() == false) {
            payViewModel.updateChooseCouponLiveData(
                CouponEntity(
                    id = couponData.mchtCouponId,
                    name = couponData.mchtCouponName,
                    type = couponData.mchtCouponType
                )
            )
            return
        } else if (couponData.count != null && couponData.count!! > 0) {
            updateAvailableCouponView(couponData.count!!)
            return
        }
        binding?.groupDiscount?.visibility = View.GONE
    }

    private fun updateAvailableCouponView(count: Int) {
        val mainBinding = binding ?: return
        mainBinding.groupRate.visibility = View.GONE
        mainBinding.groupDiscount.visibility = View.VISIBLE
        mainBinding.ivCirclePointDiscount.visibility = View.VISIBLE

        // Both resources are formatted with the same count so that the count phrase can be found
        // inside the full message and colored red.
        val content = mActivity?.getString(R.string.coupon_count_available, count) ?: return
        val highlightPart = mActivity?.getString(R.string.coupon_count, count) ?: return
        val index = content.indexOf(highlightPart)
        val spannableContent = SpannableString(content)
        spannableContent.setSpan(ForegroundColorSpan(ContextCompat.getColor(mActivity,
            R.color.color_e02020)), index, index + highlightPart.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        mainBinding.discountContentTv.text = spannableContent
    }

    override fun showLimitCheckAmount(checkAmount: CheckAmount) {
        // Passes the limit-check result to the current strategy, which decides between starting
        // the trade and showing the remaining-quota dialog.
        mPayType?.handleLimitCheckAmount(checkAmount)
    }

    override fun showLimitCheckFailed(errorCode: String?, errorPrompt: String?) {
        // The prompt and the error code are joined into one line by a format resource and shown as
        // a toast.
        val errorPromptFull = mActivity?.getString(R.string.error_code_prompt_text_one_line, errorPrompt, errorCode) ?: ""
        displayToast(errorPromptFull)
    }

    override fun showRequestSettleInfo(settleInfo: PaySettle?) {
    }

    override fun showRequestSettleInfoFailed(errorCode: String?, errorPrompt: String?) {
    }

    override fun showCityIsSupportNfcTouchResult(isSupport: Boolean, errorCode: String?, info: String?) {
    }

    override fun showNfcNoPasswordAndSignInfoFailed(code: String?, info: String?) {
        // do nothing
    }

    override fun showLimitAmountAvailable(errorCode: String?, errorPrompt: String?) {
        // Shows the limit-increase dialog with the given prompt; the error code is not shown.
        showAmountLimitDialog(errorPrompt)
    }

    override fun showNfcNoPasswordAndSignInfo(response: NfcNoPasswordAndSignInfoResponse) {
    }

    /**
     * Strategy for NORMAL transactions. It tags the trade as "pay_normal", adds the insurance fee
     * and service type, uses the normal limit request, and starts the trade with the final flag
     * true.
     */
    inner class NormalPayType : IPayType {
        override fun attachTradingData(currentBox: ICashBox, payAmount: String) {
            // Reuses the cached map from an earlier call when one exists, so the same map object
            // is filled and attached every time.
            val tradingParams = mCacheParams ?: currentBox.tradingParams
            tradingParams["tradeType"] = "1"
            tradingParams["amount"] = payAmount
            currentBox.resetTrading()
            tradingParams["appCode"] = "1001050"
            tradingParams["trade_pay_from"] = "pay_normal"
            if (getInsuranceMoney().length > 0) {
                tradingParams["trade_insurance_money"] = getInsuranceMoney()
                // The service type comes from the last insurance response and is empty when that
                // response was not a success.
                val response = payViewModel.insuranceApiResponseFlow.value as? ApiSuccessResponse<*>
                tradingParams["trade_insurance_server_type"] =
                    (response?.body() as? InsuranceResponse)?.serveType ?: ""
            }
            // Fee-rate type is added only for a real selection (not -1) whose index exists in the
            // list; that item is also passed to saveNormalPayTypeFeeRate in a coroutine on the
            // fragment's lifecycle scope.
            payViewModel.currentSelectFeeRateInfoFlow.value?.takeIf {
                it != -1
            }?.also { index ->
                payViewModel.multiFeeRateInfoFlow.value?.getOrNull(index)?.let { item ->
                    tradingParams["feeRateType"] = item.feeRateType ?: ""
                    lifecycleScope.launch {
                        saveNormalPayTypeFeeRate(item)
                    }
                }
            }
            mCacheParams = tradingParams
            currentBox.attachTradingData(tradingParams)
        }

        override fun handleLimitCheckAmount(checkAmount: CheckAmount?) {
            // A null result does nothing. A negative transRemain starts the trade at once, and
            // zero or more first shows the remaining-quota dialog; for example, 5000 shows 50.0
            // remaining.
            checkAmount?.let {
                if (checkAmount.transRemain < 0) {
                    startTrade()
                } else {
                    showRemainDialog(checkAmount)
                }
            }
        }

        override fun init() {
            mKeyboardStatus = DIGIT_AVAILABLE
        }

        override fun requestPayLimitAmount(
            currentBox: ICashBox,
            transactionType: String?,
            userId: String?,
            deviceVersion: String?,
            deviceSerialNo: String?
        ) {
            mPayPresenter?.requestNormalPayLimitAmount(transactionType, userId, deviceVersion, deviceSerialNo)
        }

        override fun startTrade() {
            // Without a host callback the trade cannot start, so the call returns quietly.
            if (mActivityCallBack == null) {
                return
            }
            mActivityCallBack?.startTrade(mTransactionType, mSettleItem, payViewModel.chooseCouponLiveData.value?.id,
                payViewModel.chooseCouponLiveData.value?.name, true)
        }

        override fun updateViewForSettleAvailable() {

        }

    }

    /**
     * NFC-touch strategy: it follows the normal flow but tags the trade as an IC-card or NFC
     * payment, adds no insurance service type, and keeps the last limit result for startTrade.
     */
    inner class NfcTouchType : IPayType {

        private var mCheckAmountResponse: CheckAmount? = null

        override fun attachTradingData(currentBox: ICashBox, payAmount: String) {
            val tradingParams = mCacheParams ?: currentBox.tradingParams
            tradingParams["tradeType"] = "1"
            tradingParams["amount"] = payAmount
            currentBox.resetTrading()
            tradingParams["appCode"] = "1001050"
            tradingParams["trade_pay_from"] = "TRADE_PAY_FROM_IC_CARD_NFC"
            if (getInsuranceMoney().length > 0) {
                tradingParams["trade_insurance_money"] = getInsuranceMoney()
            }
            payViewModel.currentSelectFeeRateInfoFlow.value?.takeIf {
                it != -1
            }?.also { index ->
                payViewModel.multiFeeRateInfoFlow.value?.getOrNull(index)?.let { item ->
                    tradingParams["feeRateType"] = item.feeRateType ?: ""
                    lifecycleScope.launch {
                        saveNfcTouchTypeFeeRate(item)
                    }
                }
            }
            mCacheParams = tradingParams
            currentBox.attachTradingData(tradingParams)
        }

        override fun handleLimitCheckAmount(checkAmount: CheckAmount?) {
            // The result is stored even when it is null, which clears the flag that startTrade
            // reads.
            mCheckAmountResponse = checkAmount
            checkAmount?.let {
                if (checkAmount.transRemain < 0) {
                    startTrade()
                } else {
                    showRemainDialog(checkAmount)
                }
            }
        }

        override fun init() {
            mKeyboardStatus = DIGIT_AVAILABLE
        }

        override fun requestPayLimitAmount(
            currentBox: ICashBox,
            transactionType: String?,
            userId: String?,
            deviceVersion: String?,
            deviceSerialNo: String?
        ) {
            mPayPresenter?.requestNfcTouchPayLimitAmount(transactionType, userId, deviceVersion, deviceSerialNo)
        }

        override fun startTrade() {
            // The final host argument is true only when the last limit result had dfuFlag "2"; a
            // null result gives false.
            val isNeedRecordVideo = "2" == mCheckAmountResponse?.dfuFlag
            mActivityCallBack?.startTrade(
                mTransactionType,
                mSettleItem,
                payViewModel.chooseCouponLiveData.value?.id,
                payViewModel.chooseCouponLiveData.value?.name,
                isNeedRecordVideo
            )
        }

        override fun updateViewForSettleAvailable() {

        }
    }

    /**
     * SDK strategy: it does not call resetTrading or set appCode, ignores the limit result and
     * starts the trade, and locks amount editing during init.
     */
    inner class SdkPayType : IPayType {
        override fun attachTradingData(currentBox: ICashBox, payAmount: String) {
            val tradingParams = mCacheParams ?: currentBox.tradingParams
            tradingParams["tradeType"] = "1"
            tradingParams["amount"] = payAmount
            tradingParams["trade_pay_from"] = "pay_sdk"
            if (getInsuranceMoney().length > 0) {
                tradingParams["trade_insurance_money"] = getInsuranceMoney()
            }
            payViewModel.currentSelectFeeRateInfoFlow.value?.takeIf {
                it != -1
            }?.also { index ->
                payViewModel.multiFeeRateInfoFlow.value?.getOrNull(index)?.let { item ->
                    tradingParams["feeRateType"] = item.feeRateType ?: ""
                    lifecycleScope.launch {
                        saveSdkPayTypeFeeRate(item)
                    }
                }
            }
            mCacheParams = tradingParams
            currentBox.attachTradingData(tradingParams)
        }

        override fun handleLimitCheckAmount(checkAmount: CheckAmount?) {
            // SDK支付目前不做超限限制
             startTrade()
        }

        override fun init() {
            // The SDK amount becomes the current amount only when one is supplied; otherwise
            // currentPayMoney keeps its earlier value.
            if (!mSdkAmountStr.isNullOrEmpty()) {
                currentPayMoney = StringUtil.toYuanByFen2(mSdkAmountStr)
            }
            // Locks the keyboard state so that later updateKeyboardStatus calls change nothing,
            // and leaves the swipe button enabled with key listeners removed.
            mKeyboardStatus = DIGIT_UNAVAILABLE
            binding?.let {
                it.rateTv.visibility = View.GONE
                it.numKeyboardSl.removeViewOnClickListener()
                it.numKeyboardSl.updateSwipCardBtEnable(true)
            }
            binding?.groupRate?.visibility = View.GONE
        }

        override fun requestPayLimitAmount(
            currentBox: ICashBox,
            transactionType: String?,
            userId: String?,
            deviceVersion: String?,
            deviceSerialNo: String?
        ) {
            val tradingData = currentBox.tradingData
            // The SDK request receives the box's trading data in place of the device version.
            mPayPresenter?.requestSdkPayLimitAmount(transactionType, userId, tradingData, deviceSerialNo)
        }

        override fun startTrade() {
            if (mActivityCallBack == null) {
                return
            }
            mActivityCallBack?.startTrade(mTransactionType, mSettleItem, payViewModel.chooseCouponLiveData.value?.id,
                payViewModel.chooseCouponLiveData.value?.name, true)
        }

        override fun updateViewForSettleAvailable() {
            // Shows the keyboard and immediately refreshes the rate and discount rows from the
            // current settle item and coupon state.
            binding?.numKeyboardSl?.visibility = View.VISIBLE
            updateRateDataView()
            updateDiscountView()
        }

    }

    override fun setPresenter(presenter: IPresenter?) {
        super.setPresenter(presenter)
        // A presenter of any other type is still passed to super but leaves mPayPresenter
        // unchanged.
        if (presenter is PayContract.Presenter) {
            mPayPresenter = presenter
        }
    }

    override fun registerPresenter(): Array<Class<*>> {
        // Declares PayContract.Presenter as the only presenter class this view registers.
        return arrayOf(PayContract.Presenter::class.java)
    }

}
