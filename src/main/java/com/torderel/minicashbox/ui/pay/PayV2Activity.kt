/*
 * Runs the payment collection screen. The launch intent picks one of three pay-type strategies,
 * and that strategy requests settlement options. The options arrive either through PayViewModel
 * flows or through the presenter's showRequestSettleInfo. Each arrival rebuilds a non-swipeable
 * pager with one PaySettleTypeFragmentV2 per settle item, plus a row of radio buttons whose ids
 * equal their list index. Checking a button moves the pager, recolours the tabs, carries the
 * entered amount and insurance choice across, and runs the availability check. Fragments report
 * typed amounts and trade requests back through mFragmentCallBack. onCreate must call setListener
 * before initPayType, because the SDK strategy reads mCurrentBox.
 */
package com.torderel.minicashbox.ui.pay

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RadioGroup
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.binioter.guideview.GuideBuilder
import com.torderel.cashbox_net_lib.model.SettleItem
import com.torderel.cashbox_net_lib.model.SettleType
import com.torderel.cashbox_net_lib.response.coupon.CouponResponse
import com.torderel.commonlib.logger.Log
import com.torderel.commonlib.network.response.ApiErrorResponse
import com.torderel.commonlib.network.response.ApiSuccessResponse
import com.torderel.commonlib.utils.GsonUtils
import com.torderel.iboxpaywebview.TorderelWebViewActivity
import com.torderel.minicashbox.R
import com.torderel.minicashbox.SwipeTradeActivity
import com.torderel.minicashbox.bean.CouponEntity
import com.torderel.minicashbox.databinding.ActivityPayV2Binding
import com.torderel.minicashbox.databinding.S0PayFirstGuideBinding
import com.torderel.minicashbox.http.model.CheckAmount
import com.torderel.minicashbox.http.model.NfcNoPasswordAndSignInfoResponse
import com.torderel.minicashbox.model.PaySettle
import com.torderel.minicashbox.model.Transcation
import com.torderel.minicashbox.mvp.base.IPresenter
import com.torderel.minicashbox.mvp.contract.location.AmapLocationContract
import com.torderel.minicashbox.mvp.contract.pay.PayContract
import com.torderel.minicashbox.ui.PositiveNegativeDialog
import com.torderel.minicashbox.ui.dialog.S0AuthDialog
import com.torderel.minicashbox.ui.widget.RadioButton
import com.torderel.minicashbox.utils.Phrase
import com.torderel.minicashbox.utils.StringUtil
import com.torderel.minicashbox.viewmodels.AdvertiseViewModel
import com.torderel.minicashbox.viewmodels.CountlyViewModel
import com.torderel.minicashbox.viewmodels.LocationViewModel
import com.torderel.minicashbox.viewmodels.PayViewModel
import com.torderel.openplatform.box.BoxState
import com.torderel.openplatform.box.BoxStateListener
import com.torderel.openplatform.box.CashBoxContext
import com.torderel.openplatform.box.ICashBox
import com.torderel.openplatform.model.ClientLocation
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import permissions.dispatcher.RuntimePermissions
import com.torderel.minicashbox.utils.DensityUtils as DisplayUtil
import com.torderel.wallet.kits.core.JsCallback2
import com.torderel.wallet.kits.webview.WebViewConfig
import com.torderel.wallet.kits.webview.WebViewEventListener
import com.torderel.minicashbox.utils.safeDismiss
import com.torderel.minicashbox.utils.safeShow

/**
 * The PermissionsDispatcher processor generates PayV2ActivityPermissionsDispatcher, which onCreate
 * and onRequestPermissionsResult call.
 */
@RuntimePermissions
class PayV2Activity : Hilt_PayV2Activity(), PayContract.View, WebViewEventListener {

    /**
     * Every launch helper puts a Transcation.TYPE under TRANSCATION_TYPE, and initPayType reads it
     * back to choose the pay-type strategy.
     */
    companion object {

        /**
         * Read with getSerializableExtra in initPayType, and also forwarded to SwipeTradeActivity
         * in startTrade.
         */
        const val TRANSCATION_TYPE = "transcation_type"

        /**
         * Read only in onNewIntent; its value is compared with each settle item's trimmed type
         * string to pick a tab.
         */
        const val EXTRA_KEY_SETTLETYPE = "settle_type"

        /**
         * Holds a Parcelable CouponEntity; only navigateForNormal writes it, and only when a
         * coupon is given.
         */
        private const val KEY_COUNPON_ENTITY = "key_counpon_entity"

        /**
         * The result for this code is not handled here; onActivityResult forwards it to the
         * fragment on the current pager page.
         */
        private const val REQUEST_CODE_DEVICE_START_TRADE = 102

        /**
         * When this request returns, settle info is requested again whatever the resultCode, and
         * the result is not forwarded to any fragment.
         */
        private const val REQUEST_CODE_BANK_CARD_AUTH = 103

        /**
         * Passed to TestActivity.show together with the night code; handleSettleItemChecked also
         * compares settle item error codes against these same two literal values.
         */
        private const val RESULT_CODE_BANK_CARD_AUTH_DAY = "box-53706"

        private const val RESULT_CODE_BANK_CARD_AUTH_NIGHT = "box-53703"

        /**
         * Starts an SDK-type payment; SdkPayType later takes the amount from the current box's
         * trading data instead of user input.
         */
        @JvmStatic
        fun navigateForSdk(context: Context) {
            context.startActivity(Intent(context, PayV2Activity::class.java).apply {
                putExtra(TRANSCATION_TYPE, Transcation.TYPE.SDK)
            })
        }

        /**
         * Starts an NFC touch payment; NfcTouchPayType then requests settle info with
         * PayViewModel.PayType.NFC.
         */
        @JvmStatic
        fun navigateForNfcTouchPay(context: Context) {
            context.startActivity(Intent(context, PayV2Activity::class.java).apply {
                putExtra(TRANSCATION_TYPE, Transcation.TYPE.NFC_TOUCH)
            })
        }

        /**
         * Starts a normal payment; a non-null coupon is passed on to chooseCouponLiveData in
         * initPayType and from there to every fragment.
         */
        @JvmStatic
        fun navigateForNormal(context: Context, couponEntity: CouponEntity? = null) {
            context.startActivity(Intent(context, PayV2Activity::class.java).apply {
                putExtra(TRANSCATION_TYPE, Transcation.TYPE.NORMAL)
                couponEntity?.let {
                    putExtra(KEY_COUNPON_ENTITY, it)
                }
            })
        }
    }

    /**
     * Strategy interface; initPayType creates one instance, and the refresh button and the
     * bank-card result call requestSettleInfo on it again.
     */
    interface IPayType {
        // 显示网络错误
        fun showNetworkError()

        // 隐藏网络错误
        fun hideNetworkError()

        // 请求结算信息
        fun requestSettleInfo()
    }

    /**
     * These colours are resolved in onCreate and used by updateTabColor: orange for the checked
     * available tab, black for other available tabs, gray for unavailable ones.
     */
    private var mOrangeColor = 0
    private var mBlackColor = 0
    private var mTabGrayColor = 0

    /**
     * Captured in setListener from mCashBoxContext.currentBox; when it is null the SDK amount
     * falls back to "0" and no box listener is registered.
     */
    private var mCurrentBox: ICashBox? = null

    /**
     * Set in initPayType, with NORMAL used when the extra is missing; every fragment receives it
     * on creation.
     */
    private var mTransactionType: Transcation.TYPE? = null

    /**
     * Replaced on every updateTabAndViewPager; its mFragmentList and mFilterItemList are indexed
     * the same way as the radio button ids.
     */
    private var mPageAdapter: PaySettleFragmentAdapterV2? = null

    private var mPayTypeImpl: IPayType? = null

    /**
     * Assigned in setPresenter only for a PayContract.Presenter; only SdkPayType uses it.
     */
    private var mPayPresenter: PayContract.Presenter? = null

    /**
     * Central state holder; initFlow collects its flows and the strategies call its request
     * methods.
     */
    private val payViewModel by viewModels<PayViewModel>()

    private val countlyViewModel by viewModels<CountlyViewModel>()

    private val adViewModel by viewModels<AdvertiseViewModel>()

    private val locationViewModel by viewModels<LocationViewModel>()

    /**
     * Assigned first in onCreate, before any collector is launched, so flow handlers can touch
     * views safely.
     */
    private lateinit var binding: ActivityPayV2Binding

    /**
     * Given to every fragment in updateTabAndViewPager; this is how a fragment changes the shared
     * amount header and starts trades.
     */
    private val mFragmentCallBack = object : PaySettleTypeFragmentCallback {
        override fun onAmountUpdate(amount: String?) {
            // A null or empty amount resets the header to "0" and hides the decimal view.
            if (amount.isNullOrEmpty()) {
                onClearAmount()
                return
            }
            // Kotlin's split keeps trailing empty parts: "12.5" gives ["12","5"], and "12." gives
            // ["12",""], which shows the decimal view with empty text.
            val list = amount.split(Regex("\\."))
            val intFormat = Phrase.from(mContext.getString(R.string.input_pay_amount_intger))
            val decimalFormat = Phrase.from(mContext.getString(R.string.input_pay_amount_decimal))

            // With both parts, "12.5" puts "12" into the integer view and "5" into the decimal
            // view, each through its Phrase template's value key.
            if (list.size > 1) {
                binding.moneyIntegerTv.text = intFormat.put("value", list[0]).format()
                binding.moneyIntegerTv.visibility = View.VISIBLE
                binding.moneyDecimalTv.text = decimalFormat.put("value", list[1]).format()
                binding.moneyDecimalTv.visibility = View.VISIBLE
            } else {
                binding.moneyIntegerTv.visibility = View.VISIBLE
                if (amount.getOrNull(amount.lastIndex) == '.') {
                    binding.moneyDecimalTv.apply {
                        visibility = View.VISIBLE
                        text = decimalFormat.put("value", "").format()
                    }
                } else {
                    binding.moneyDecimalTv.visibility = View.GONE
                    binding.moneyIntegerTv.text = intFormat.put("value", list[0]).format()
                }
            }
        }

        // Shows the integer template with "0" and clears and hides the decimal view.
        private fun onClearAmount() {
            binding.moneyIntegerTv.text = Phrase.from(
                mContext.getString(R.string.input_pay_amount_intger)
            ).put("value", "0").format()
            binding.moneyDecimalTv.apply {
                visibility = View.GONE
                text = ""
            }
        }

        // 滑卡. 重新开启滑卡监听
        override fun prepareSwipePay() {
            // Restarts swipe listening on the fragment at the pager's current page, passing the
            // connected box; a missing adapter or index does nothing.
            val index = binding.payTypeVp.currentItem
            mPageAdapter?.mFragmentList?.getOrNull(index)?.beginSwipePay(mCurrentBox)
        }

        // 跳转到刷卡交易页面
        override fun startTrade(
            type: Transcation.TYPE?, settleItem: SettleItem?, couponId: String?, couponName: String?, isNfcOldDevice: Boolean
        ) {
            // Settle extras are added for every type except OTHER. Coupon extras are added only
            // for a non-empty couponId.
            Intent(mContext, SwipeTradeActivity::class.java).apply {
                if (Transcation.TYPE.OTHER != type) {
                    putExtra("settle_type_key", settleItem?.type.toString())
                    putExtra("settle_type_name", settleItem?.name)
                    putExtra("trade_time_arrival", settleItem?.timeInArrival)
                }
                if (!couponId.isNullOrEmpty()) {
                    putExtra("mchtCouponId", couponId)
                    putExtra("trade_discount_name", couponName)
                }
                putExtra(TRANSCATION_TYPE, type)
                putExtra("KEY_NFC_IS_OLD_DEVICES", isNfcOldDevice)
                // The Intent itself is launched with REQUEST_CODE_DEVICE_START_TRADE;
                // onActivityResult sends the outcome to the current fragment.
                startActivityForResult(this, REQUEST_CODE_DEVICE_START_TRADE)
            }
        }
    }

    /**
     * Declared open so NfcTouchPayType can reuse its network-error display and change only the
     * settle request.
     */
    open inner class NormalPayType : IPayType {
        // 显示网络错误
        override fun showNetworkError() {
            binding.groupNetworkError.visibility = View.VISIBLE
        }

        // 隐藏网络错误
        override fun hideNetworkError() {
            binding.groupNetworkError.visibility = View.GONE
        }

        // 普通 收款 请求结算信息
        override fun requestSettleInfo() {
            payViewModel.requestSettleInfo()
        }
    }

    inner class NfcTouchPayType : NormalPayType() {
        // NFC 收款 请求结算信息
        override fun requestSettleInfo() {
            payViewModel.requestSettleInfo(PayViewModel.PayType.NFC)
        }
    }

    /**
     * Its error display methods do nothing. The amount comes from the connected box, not from the
     * network.
     */
    inner class SdkPayType : IPayType {
        // sdk 收款 请求结算信息
        override fun requestSettleInfo() {
            val tradingData = mCurrentBox?.tradingData
            // Uses let rather than ?.let, so both a null and an empty amount become "0".
            val amount = tradingData?.amount.let {
                if (it.isNullOrEmpty()) "0" else it
            }
            // sdk 传过来的金额处理并展示.
            mFragmentCallBack.onAmountUpdate(
                StringUtil.toYuanByFen2(amount)
            )
            // 请求 sdk 收款的结算信息
            mPayPresenter?.requestSettleInfoForSdkPayType(tradingData)
        }

        // 不需要网络错误类型 隐藏
        override fun showNetworkError() {}

        // 不需要网络错误类型 隐藏
        override fun hideNetworkError() {}

    }

    /**
     * Always returns false, so this screen never reports that the web view can go back.
     */
    override fun isWebViewCanGoBack(): Boolean = false

    /**
     * Finishes the page as soon as the box reports BOX_DISCONNECTED; all other states are ignored.
     */
    private val mBoxStateListener = BoxStateListener { boxState, _ ->
        if (BoxState.BOX_DISCONNECTED == boxState) {
            finish()
        }
    }

    /**
     * Each non-null index checks the radio button at that position, which fires
     * mOnCheckedChangeListener and switches the page.
     */
    private fun initChooseSettleItemIndexFlow() {
        payViewModel.chooseSettleItemIndexFlow.filterNotNull().onEach {
            choosePage(it)
        }.launchIn(lifecycleScope)
    }

    // 选定支付通道
    private fun choosePage(index: Int) {
        (binding.payRg.getChildAt(index) as? RadioButton)?.isChecked = true
    }

    /**
     * Every collector is launched in lifecycleScope and lives until the activity is destroyed.
     * They are started before initPayType issues the first settle request.
     */
    private fun initFlow() {
        // Each non-null load state is only logged.
        payViewModel.loadStateFlow.filterNotNull().onEach {
            logLoadState(it)
        }.launchIn(lifecycleScope)

        // Each non-null settle info rebuilds the fragments, the pager adapter and the radio
        // buttons.
        payViewModel.paySettleInfoFlow.filterNotNull().onEach {
            updateTabAndViewPager(it)
        }.launchIn(lifecycleScope)

        // Each non-null selected fee rate is only logged.
        payViewModel.currentSelectFeeRateInfoFlow.filterNotNull().onEach {
            logShowSelectedRate(it)
        }.launchIn(lifecycleScope)

        initPaySettleInfoResponseFlow()
        initLocationFlow()
        initInsuranceApiResponseFlow()
        initS0SettleNotAvailableFlow()

        initChooseSettleItemIndexFlow()

        initS0GuideLayerFlow()
    }

    // 保险返回结果
    private fun initInsuranceApiResponseFlow() {
        // Nulls are filtered both before and after InsuranceResponseFlow wraps the flow, and each
        // remaining value goes to onInsuranceSuccess.
        InsuranceResponseFlow(payViewModel.insuranceApiResponseFlow.filterNotNull()).filterNotNull().onEach {
            onInsuranceSuccess(it)
        }.launchIn(lifecycleScope)
    }


    /**
     * The coupon response is only logged; a non-success response yields null and nothing is
     * logged.
     */
    private fun initLiveData() {
        payViewModel.couponResponseDataLiveData.observe(this) {
            val couponResponse = (it as? ApiSuccessResponse<*>)?.response?.body() as CouponResponse?
            couponResponse?.data?.let { data ->
                Log.debug(GsonUtils.toJson(data))
            }
        }
    }

    // 监听设备的定位结果
    private fun initLocationFlow() {
        // Every location result, failed or not, is stored in the CashBoxContext singleton first. A
        // non-zero errorCode then shows a dialog whose OK button starts location again.
        locationViewModel.locationFlow.filterNotNull().onEach {
            CashBoxContext.getsInstance().mClientLocation = ClientLocation.newInstance(it)
            it.takeIf { aMapLocation ->
                aMapLocation.errorCode != 0
            }?.also { aMapLocation ->
                Log.error("失败原因 : ${aMapLocation.errorInfo}")
                val messageText = getString(R.string.request_location_failed_retry_message)
                val errorCode = aMapLocation.errorCode
                // The prompt combines the retry message with the numeric error code.
                val message =
                    getString(R.string.error_code_prompt_text, messageText, "$errorCode")
                showErrorDialog(message) {
                    requestLocation()
                }
            }
        }.launchIn(lifecycleScope)
    }

    /**
     * An error response shows a toast with its code and message and then the strategy's network
     * error. A success hides the error, and any other response type is ignored.
     */
    private fun initPaySettleInfoResponseFlow() {
        payViewModel.paySettleInfoResponseFlow.onEach {
            when (it) {
                is ApiErrorResponse -> {
                    showRequestSettleInfoFailed(it.errorCode, it.errorMessage)
                    mPayTypeImpl?.showNetworkError()
                }
                is ApiSuccessResponse -> mPayTypeImpl?.hideNetworkError()
                else -> {
                }
            }
        }.launchIn(lifecycleScope)
    }

    private fun initPayType() {
        // The coupon is pushed before any fragment exists, so updateTabAndViewPager reads it from
        // chooseCouponLiveData when building them.
        intent.getParcelableExtra<CouponEntity>(KEY_COUNPON_ENTITY)?.let {
            payViewModel.updateChooseCouponLiveData(it)
        }
        mTransactionType = intent.getSerializableExtra(TRANSCATION_TYPE) as? Transcation.TYPE
        if (mTransactionType == null) {
            mTransactionType = Transcation.TYPE.NORMAL
        }
        // NORMAL and NFC_TOUCH get their own strategies; every other value, including SDK, gets
        // SdkPayType.
        mPayTypeImpl = when (mTransactionType) {
            Transcation.TYPE.NORMAL -> NormalPayType()
            Transcation.TYPE.NFC_TOUCH -> NfcTouchPayType()
            else -> SdkPayType()
        }
        // Issues the first settle request for this screen.
        mPayTypeImpl?.requestSettleInfo()
    }

    private fun initS0GuideLayerFlow() {
        // Only a true value shows the guide; false and null emissions are dropped.
        payViewModel.isNeedShowS0GuideLayerFlow.filter {
            it == true
        }.onEach {
            // show S0 payment guide layer
            showS0PayFirstGuide()
        }.launchIn(lifecycleScope)
    }

    // 显示用户未绑卡对话框
    private fun initS0SettleNotAvailableFlow() {
        // The flow is reset before the dialog is shown, so each non-null value leads to one
        // dialog.
        payViewModel.s0SettleNotAvailableFlow.filterNotNull().onEach {
            Log.debug("需要显示 S0 未开通对话框")
            payViewModel.resets0SettleNotAvailableFlow()
            showBankCardAuthDialog(it.desc, it.s0CheckCardUrl)
        }.launchIn(lifecycleScope)
    }


    /**
     * Also captures the connected box, which initPayType and the appCode check in onCreate depend
     * on.
     */
    private fun setListener() {
        binding.payRg.setOnCheckedChangeListener(mOnCheckedChangeListener)

        mCurrentBox = mCashBoxContext.currentBox
        mCurrentBox?.registerBoxStateListener(mBoxStateListener)

        binding.btExit.setOnClickListener {
            finish()
        }
        // Hides the error group first, then repeats the strategy's settle request.
        binding.btRefresh.setOnClickListener {
            mPayTypeImpl?.hideNetworkError()
            mPayTypeImpl?.requestSettleInfo()
        }

    }

    // 手机 银行卡绑定过程引导
    private fun showBankCardAuthDialog(
        desc: String?, s0CheckCardUrl: String?
    ) {
        // The confirm view opens TestActivity for REQUEST_CODE_BANK_CARD_AUTH; the quit view does
        // nothing. Both paths dismiss the dialog.
        val dialogCallback = object : DialogCallback {

            override fun onViewClick(dialog: S0AuthDialog, view: View) {
                when (view.id) {
                    R.id.btAuthSure -> {
                        // 检查用户银行卡绑定状态
                        TestActivity.show(
                            this@PayV2Activity,
                            s0CheckCardUrl,
                            REQUEST_CODE_BANK_CARD_AUTH,
                            RESULT_CODE_BANK_CARD_AUTH_DAY,
                            RESULT_CODE_BANK_CARD_AUTH_NIGHT,
                        )
                    }
                    R.id.btAuthQuit -> {

                    }
                }
                dialog.dismiss()
            }

        }
        // The two dialog lambdas build throwaway Views carrying the button ids, so both buttons go
        // through the same onViewClick.
        S0AuthDialog(this, R.style.PositiveNegativeDialogStyle, desc, false,
            { dialogCallback.onViewClick(it as S0AuthDialog, View(this).apply { id = R.id.btAuthSure }) },
            { dialogCallback.onViewClick(it as S0AuthDialog, View(this).apply { id = R.id.btAuthQuit }) }).safeShow()
    }


    /**
     * Only delegates to the base class.
     */
    override fun handleWebViewBack() {
        super.handleWebViewBack()
    }

    /**
     * Order matters: the binding comes first, collectors are started before setListener captures
     * the box, and initPayType sends the first request after that.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPayV2Binding.inflate(layoutInflater)
        setContentView(binding.root)
        mBlackColor = ContextCompat.getColor(mContext, R.color.black)
        mOrangeColor = ContextCompat.getColor(mContext, R.color.orange)
        mTabGrayColor = ContextCompat.getColor(mContext, R.color.gray_2)
        initFlow()
        initLiveData()
        // Paging by swipe is turned off, so the page changes only through the radio group.
        binding.payTypeVp.setPageCanScroll(false)
        setListener()
        initPayType()
        // The generated dispatcher calls requestLocation once the location permission is granted.
        PayV2ActivityPermissionsDispatcher.requestLocationWithPermissionCheck(this)
        // 无 appCode 时显示结算方式栏, 并请求广告
        val appCode = mCurrentBox?.tradingParams?.get("appCode")
        binding.payRg.visibility = if (appCode.isNullOrBlank()) View.VISIBLE else View.GONE

        if (appCode.isNullOrBlank()) {
            adViewModel.requestAds("12")
        }
    }

    // 处理绑定银行卡页面及交易页面的返回结果
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A bank-card result always triggers a new settle request and returns early.
        if (REQUEST_CODE_BANK_CARD_AUTH == requestCode) {
            mPayTypeImpl?.requestSettleInfo()
            return
        }
        // Any other result is forwarded only when fragments exist and the pager index lies inside
        // the fragment list.
        if (mPageAdapter?.mFragmentList.isNullOrEmpty()) {
            return
        }
        val currentItem = binding.payTypeVp.currentItem
        if (currentItem >= 0 && currentItem < mPageAdapter!!.mFragmentList!!.size) {
            mPageAdapter?.mFragmentList?.getOrNull(currentItem)?.onActivityResult(requestCode, resultCode, data)
        }

    }

    /**
     * Trading data on the box is reset first; any exception is logged so the back navigation still
     * happens.
     */
    override fun onBackPressed() {
        try {
            Log.debug("用户取消了, 取消重置交易数据.")
            mCurrentBox?.resetTrading()
        } catch (e: Exception) {
            Log.error(e, e.message)
        }
        super.onBackPressed()
    }

    /**
     * checkedId equals the tab index, because updatePayRadioGroup sets each button's id to its
     * position.
     */
    private var mOnCheckedChangeListener = object : RadioGroup.OnCheckedChangeListener {
        override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
            Log.debug("RadioGroup 进行了切换 $checkedId")
            // If no settle item matches the id, nothing changes: not the pager, not the colours,
            // and no check is run.
            val settleItem =
                payViewModel.getSettleItemInPaySettleInfoFlow(checkedId) ?: return
            // The old index is read before the pager moves, so the amount is copied from the page
            // being left.
            val oldIndex = binding.payTypeVp.currentItem
            binding.payTypeVp.currentItem = checkedId
            updateTabColor(checkedId)
            switchPayMoneyToFragment(oldIndex, checkedId)
            // Launched in a coroutine because the availability check is a suspend call.
            lifecycleScope.launch {
                handleSettleItemChecked(checkedId, settleItem)
            }
        }

        // Moves the entered amount and the insurance toggle state from the previous fragment to
        // the new one; selecting the same index does nothing.
        private fun switchPayMoneyToFragment(oldIndex: Int, newIndex: Int) {
            if (newIndex == oldIndex) {
                return
            }
            val adapter = mPageAdapter ?: return
            val fragmentList = adapter.mFragmentList ?: return
            if (newIndex < 0 || newIndex >= fragmentList.size) {
                return
            }
            val oldFragment = fragmentList[oldIndex]
            val newFragment = fragmentList[newIndex]
            val currentPayMoney = oldFragment.getCurrentPayMoney()
            val insuranceButtonChecked = oldFragment.isInsuranceButtonChecked()
            newFragment.updatePayMoney(currentPayMoney)
            newFragment.updateInsuranceButtonChecked(insuranceButtonChecked)
        }

        // Example: with three tabs, checkedId 1 and the item at index 2 unavailable, the tabs
        // become black, orange and gray.
        private fun updateTabColor(checkedId: Int) {
            if (mPageAdapter == null || mPageAdapter!!.mFilterItemList == null) {
                return
            }
            for (i in 0 until binding.payRg.childCount) {
                val itemCandidate = mPageAdapter?.mFilterItemList?.getOrNull(i)
                val view = binding.payRg.getChildAt(i)
                val radioButton = view as? RadioButton
                // A tab with no matching filtered item is treated as unavailable and shown in
                // gray.
                val showTag = itemCandidate?.isShowFlagAvailable ?: false
                if (showTag) {
                    if (i == checkedId) {
                        radioButton?.setTextColor(mOrangeColor)
                    } else {
                        radioButton?.setTextColor(mBlackColor)
                    }
                } else {
                    radioButton?.setTextColor(mTabGrayColor)
                }
            }
        }
    }

    /**
     * The JS callback is stored first, and the web view activity is started only when a config is
     * present.
     */
    override fun onCreateWebView(leftCallback: JsCallback2?, config: WebViewConfig?) {
        super.onCreateWebView(leftCallback, config)
        TorderelWebViewActivity.setPendingCallback(leftCallback)
        if (config != null) {
            TorderelWebViewActivity.startWebViewActivity(config)
        }
    }

    /**
     * Unregisters the box listener; a failure is logged so super.onDestroy still runs.
     */
    override fun onDestroy() {
        try {
            mCurrentBox?.unRegisterBoxStateListener(mBoxStateListener)
        } catch (e: Exception) {
            Log.error(e, e.message)
        }
        super.onDestroy()
    }

    /**
     * Finishes on "action_close_pay_page", the only action registered in
     * registerLocalBroadcastActionList.
     */
    override fun onLocalReceiveForActivity(action: String) {
        super.onLocalReceiveForActivity(action)
        if ("action_close_pay_page" == action) {
            finish()
        }
    }

    /**
     * Example: with items typed T1 and S0 and an extra of "S0", index 1 is chosen. If nothing
     * matches or no adapter exists yet, index 0 is chosen.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val settleType = intent.getStringExtra(EXTRA_KEY_SETTLETYPE)
        if (settleType.isNullOrEmpty()) {
            return
        }
        var index = 0
        val filterItemList = mPageAdapter?.mFilterItemList
        if (filterItemList != null) {
            for ((idx, settleItem) in filterItemList.withIndex()) {
                // The trim predicate removes leading and trailing characters up to and including
                // space before the comparison.
                if (settleItem.type.toString().trim { it <= ' ' } == settleType) {
                    index = idx
                    break
                }
            }
        }
        // Only a different page is selected, through choosePage, so the checked-change listener
        // runs its full switch.
        if (binding.payTypeVp.currentItem != index) {
            choosePage(index)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Hands the result to the generated dispatcher, which calls requestLocation or the denial
        // handler.
        PayV2ActivityPermissionsDispatcher.onRequestPermissionsResult(
            this, requestCode, grantResults
        )
    }

    override fun onSetTitleBar(
        leftCallback: JsCallback2?,
        title: String?,
        leftShow: Boolean,
        leftType: Int,
        rightButtons: JSONArray?,
        hasBottomLine: Boolean,
        dark: Boolean
    ) {
        // Only delegates to the base class.
        super.onSetTitleBar(
            leftCallback,
            title,
            leftShow,
            leftType,
            rightButtons,
            hasBottomLine,
            dark
        )
    }

    /**
     * Actions listed here reach onLocalReceiveForActivity.
     */
    override fun registerLocalBroadcastActionList(): MutableList<String> {
        return mutableListOf(
            "action_close_pay_page"
        )
    }

    /**
     * Both presenter classes are requested, but setPresenter keeps only the PayContract one.
     */
    override fun registerPresenter(): Array<Class<*>> {
        return arrayOf(PayContract.Presenter::class.java, AmapLocationContract.Presenter::class.java)
    }

    // 开启定位
    fun requestLocation() {
        // Results arrive on locationFlow and are handled in initLocationFlow.
        locationViewModel.startLocation()
    }

    override fun setPresenter(presenter: IPresenter?) {
        super.setPresenter(presenter)
        // Presenters of other types are passed to super and not stored.
        if (presenter is PayContract.Presenter) {
            mPayPresenter = presenter
        }
    }

    // 显示开启定位权限失败
    fun showRequestLocationPermissionFailed() {
        // The settings prompt's callback runs onBackPressed, which also resets the box's trading
        // data before leaving.
        showPermissionSetting(getString(R.string.permission_location)) { _ ->
            onBackPressed()
        }
    }

    override fun onSetTitleBar(leftCallback: JsCallback2?, params: JSONObject?) {
        super.onSetTitleBar(leftCallback, params)
    }

    override fun onCloseWebView(params: JSONObject?) {
        super.onCloseWebView(params)
    }

    // 获取paysettle信息成功 响应
    override fun showRequestSettleInfo(settle: PaySettle?) {
        // A null settle info is ignored; otherwise it takes the same rebuild path as the flow
        // collector.
        if (settle != null) {
            updateTabAndViewPager(settle)
        }
    }

    // 获取paysettle信息失败 响应
    override fun showRequestSettleInfoFailed(code: String?, message: String?) {
        // Formats the message and the code into one line and shows it as a toast.
        val errorMessage =
            getString(R.string.error_code_prompt_text_one_line, message, code)
        displayToast(errorMessage)
    }

    /**
     * This and the limit and NFC callbacks below have empty bodies, so those presenter results
     * change nothing on this screen.
     */
    override fun showLimitCheckAmount(amount: CheckAmount?) {
    }

    override fun showLimitCheckFailed(code: String?, message: String?) {
    }

    override fun showLimitAmountAvailable(message: String?, tips: String?) {

    }

    override fun showCityIsSupportNfcTouchResult(isSupport: Boolean, status: String?, message: String?) {

    }

    override fun showNfcNoPasswordAndSignInfo(nfcNoPasswordAndSignInfo: NfcNoPasswordAndSignInfoResponse?) {

    }

    override fun showNfcNoPasswordAndSignInfoFailed(code: String?, message: String?) {
    }


    // 显示错误对话框
    private fun showErrorDialog(message: String?, ok: (() -> Unit)?) {
        // A null or blank message shows no dialog at all, so the retry callback never runs.
        if (message.isNullOrBlank()) {
            return
        }

        // OK runs the optional callback and then dismisses the dialog.
        PositiveNegativeDialog(this).apply {
            setContentText(message)
            setPositiveButton(getString(R.string.ok)) {
                ok?.invoke()
                safeDismiss()
            }
        }.safeShow()
    }

    // 显示S0的布局引导
    private fun showS0PayFirstGuide() {
        lifecycleScope.launch {
            // The S0 item's position in the settle info is also its radio button's id and child
            // index, so it locates the tab to highlight.
            val index = payViewModel.indexInSettleInfoFlow(SettleType.S0.INSTANCE)
            // When there is no S0 item, nothing is shown and the finished flag is not saved.
            if (index < 0) {
                return@launch
            }
            val target = binding.payRg.getChildAt(index) ?: return@launch
            val builder = GuideBuilder().apply {
                setTargetView(target)
                c(150)
                d(true)
                e(DisplayUtil.dp2px(this@PayV2Activity, 20f))
                val s0BindingView = S0PayFirstGuideBinding.inflate(layoutInflater)
                addComponent(S0PayFirstGuideComponent(s0BindingView))
            }
            val guide = builder.createGuide()
            guide.show(this@PayV2Activity)
            // The cache is saved only after the guide has been shown.
            payViewModel.saveFinishedShowS0GuideLayerCache()
        }
    }

    private fun showSettleItemDescDialog(description: String?) {
        // Each "<n>" marker becomes a platform line break; a null description gives empty content.
        val dialogContent = description?.replace("<n>", System.lineSeparator()) ?: ""
        PositiveNegativeDialog(this).apply {
            setContentText(dialogContent)
            setPositiveButton(getString(R.string.ok)) {
                safeDismiss()
            }
            // Cancel selects the T1 tab. If there is none, indexOfFirst gives -1, getChildAt
            // returns null and nothing is checked.
            setNegativeButton(getString(R.string.cancel)) {
                safeDismiss()
                mPageAdapter?.mFilterItemList?.let { list ->
                    val index = list.indexOfFirst { settleItem ->
                        settleItem.type?.name == SettleType.T1.INSTANCE.name
                    }
                    choosePage(index)
                }
            }
            setPositiveTextColor(ContextCompat.getColor(this@PayV2Activity, R.color.orange))
        }.safeShow()
    }

    private suspend fun handleSettleItemChecked(
        position: Int,
        it: SettleItem
    ) {
        // A toast and disabling the swipe button happen only for unavailable items without one of
        // the two listed error codes.
        val settleItemIsAvailable = payViewModel.checkSettleItemIsAvailable(position)

        if (settleItemIsAvailable) {
            if (!it.desc.isNullOrEmpty()) {
                showSettleItemDescDialog(it.desc)
            }
        } else {
            // The two literal codes are the same values as RESULT_CODE_BANK_CARD_AUTH_DAY and
            // RESULT_CODE_BANK_CARD_AUTH_NIGHT; for them only the choice is recorded, with no
            // toast and no change to the swipe button.
            if(listOf("box-53706","box-53703").contains(it.errorCode)){
                countlyViewModel.choosePayType(it.type.toString(), settleItemIsAvailable, it.desc)
                return
            }
            showSettleItemNotAvailable(it.desc)
            //不可用不能切换，设置刷卡不可点击
            mPageAdapter?.mFragmentList?.getOrNull(position)?.updateSwipCardBtEnable(false)
        }
        // The pay-type choice is recorded on every path that reaches here, with the availability
        // result and the description.
        countlyViewModel.choosePayType(it.type.toString(), settleItemIsAvailable, it.desc)
    }

    /**
     * An empty description falls back to the generic not-available text.
     */
    private fun showSettleItemNotAvailable(desc: String?) {
        displayToast(
            if (desc.isNullOrEmpty()) {
                getString(R.string.settle_item_not_available)
            } else {
                desc
            }
        )
    }

    /**
     * Rebuilds the radio group from scratch; a null or empty list leaves it empty. The null
     * inflate parent is why the lint warning is suppressed.
     */
    @SuppressLint("InflateParams")
    private fun updatePayRadioGroup(paySettleItems: MutableList<SettleItem>?) {
        binding.payRg.removeAllViews()
        if (paySettleItems == null || paySettleItems.isEmpty()) {
            return
        }

        for (i in paySettleItems.indices) {
            val item = paySettleItems.getOrNull(i)
            val radioButton = layoutInflater.inflate(
                R.layout.radio_pay_settle, null, false
            ) as? RadioButton
            val lp = RadioGroup.LayoutParams(
                RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.MATCH_PARENT
            )

            // An equal weight splits the row evenly across all settle items.
            lp.weight = 1f

            radioButton?.apply {
                text = item?.timeInArrival ?: ""
                layoutParams = lp
                // This id is the index that the checked listener, choosePage and the guide all
                // rely on.
                id = i
            }
            binding.payRg.addView(radioButton)
        }
    }

    // 更新tab 和viewpager 的显示内容
    private fun updateTabAndViewPager(settle: PaySettle) {
        // An empty item list leaves the previous pager and tabs in place.
        val items = settle.settleItems
        if (items.isNullOrEmpty()) {
            return
        }
        // Every fragment receives the box amount as sdkAmountStr, which is null when no box or
        // amount is present.
        val tradingData = mCurrentBox?.tradingData
        val amount = tradingData?.amount
        val settleFragments = mutableListOf<PaySettleTypeFragmentV2>()
        // The coupon is read once per rebuild, so every fragment gets the same coupon.
        val coupon = payViewModel.chooseCouponLiveData.value
        items.forEach {
            PaySettleTypeFragmentV2.getInstance(
                settleItem = it,
                transactionType = mTransactionType,
                sdkAmountStr = amount,
                couponEntity = coupon,
            ).also { fragment ->
                fragment.setActivityCallBack(mFragmentCallBack)
                settleFragments.add(fragment)
            }
        }

        // Keeping all pages within the offscreen limit keeps every fragment alive, so the
        // index-based fragment lookups find live instances.
        binding.payTypeVp.offscreenPageLimit = items.size

        mPageAdapter = PaySettleFragmentAdapterV2(
            supportFragmentManager, settleFragments, items
        )

        binding.payTypeVp.adapter = mPageAdapter

        // The buttons are added after the adapter is set, so check events fired by the flows find
        // the new mPageAdapter.
        updatePayRadioGroup(items)
    }
}
