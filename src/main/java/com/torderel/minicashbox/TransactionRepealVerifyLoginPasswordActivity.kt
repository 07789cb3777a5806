/*
 * Collects a login password before a transaction is repealed, and sends the user down one of two
 * paths once the server accepts it. Intent extras are copied into fields in initData. The password
 * check result arrives through a view-model flow, which calls repealAlipayOrderAction for method 4
 * or toSwipeCardAction for any other method. An insurance request runs alongside and fills
 * mInsuranceMoneyStr, which the swipe-card path forwards. A local broadcast
 * "action_close_pay_page" closes the page.
 */
package com.torderel.minicashbox

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.torderel.cashbox_net_lib_v1.response.insurance.InsuranceResponse
import com.torderel.commonlib.network.response.ApiErrorResponse
import com.torderel.commonlib.network.response.ApiSuccessResponse
import com.torderel.minicashbox.databinding.ActivityTransactionRepealVerifyLoginPasswordBinding
import com.torderel.minicashbox.listener.CheckBoxListener
import com.torderel.minicashbox.model.CashboxEvent
import com.torderel.minicashbox.ui.PositiveNegativeDialog
import com.torderel.minicashbox.utils.DialogHelper
import com.torderel.minicashbox.utils.StringUtil
import com.torderel.minicashbox.viewmodels.LoginViewModel
import com.torderel.minicashbox.viewmodels.PayViewModel
import com.torderel.openplatform.network.TordeRelHttpRequest
import com.torderel.openplatform.network.callback.BaseHttpRequestCallback
import com.torderel.openplatform.network.model.BaseResponse
import com.torderel.openplatform.network.okhttp.DataType
import com.torderel.openplatform.network.okhttp.RequestParams
import com.torderel.openplatform.util.Util
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

@AndroidEntryPoint
class TransactionRepealVerifyLoginPasswordActivity : Hilt_TransactionRepealVerifyLoginPasswordActivity() {

    private lateinit var binding: ActivityTransactionRepealVerifyLoginPasswordBinding

    private val loginViewModel: LoginViewModel by viewModels()

    private var mOrderNo: String? = null
    private var mAmount: String? = null
    private var mOutTradeNo: String? = null
    private var mTradeName: String? = null
    /**
     * Defaults to 4 both here and in initData when the PAYMENT_METHOD extra is missing, so the
     * default path is the cancel-trade request.
     */
    private var mPaymentMethod: Int = PAY_METHOD_ALIPAY
    private var mAppCode: String? = null
    private var mServerType: String? = null
    /**
     * Forwarded as text under "preConditionType" to the swipe trade, so 1 becomes "1".
     */
    private var mSdkPreconditionType: Int = 1
    private var mInsureUrl: String? = null

    private val payViewModel: PayViewModel by viewModels()
    /**
     * Set asynchronously by the insurance flow and stays null until a successful InsuranceResponse
     * arrives while mAmount is non-blank.
     */
    private var mInsuranceMoneyStr: String? = null

    companion object {
        const val ORDER_NO = "order_no"
        const val AMOUNT = "amount"
        const val OUT_TRADE_NO = "outTradeNo"
        const val PAYMENT_METHOD = "payment_method"
        const val SERVER_TYPE = "serveType"
        const val SDK_PRECONDITION_TYPE = "sdkPreconditionType"
        const val APP_CODE = "appCode"
        const val KEY_INSURE_URL = "key_insure_url"

        private const val PAY_METHOD_ALIPAY = 4
        private const val PAY_METHOD_WECHAT = 5

        private const val INSURANCE_FORMAT_STR = "%s[%s]"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTransactionRepealVerifyLoginPasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The collectors start before initData runs, but they only read mPaymentMethod and mAmount
        // when a response arrives, by which time initData has filled both.
        initFlow()

        initData()

        // Must come after initData because the button label depends on mPaymentMethod.
        setListener()

        // Runs after initFlow, so the insurance collector is already attached when the request is
        // made.
        requestInsurance()
    }

    override fun onLocalReceiveForActivity(action: String) {
        super.onLocalReceiveForActivity(action)
        // Only this action closes the page, and it must match the single action registered below.
        if (action == "action_close_pay_page") {
            finish()
        }
    }

    override fun registerLocalBroadcastActionList(): List<String> {
        return listOf("action_close_pay_page")
    }

    private fun initData() {
        mOrderNo = intent.getStringExtra(ORDER_NO)
        mAmount = intent.getStringExtra(AMOUNT)
        mPaymentMethod = intent.getIntExtra(PAYMENT_METHOD, PAY_METHOD_ALIPAY)
        mTradeName = intent.getStringExtra("trade_name")
        mOutTradeNo = intent.getStringExtra(OUT_TRADE_NO)
        mSdkPreconditionType = intent.getIntExtra(SDK_PRECONDITION_TYPE, 1)
        mAppCode = intent.getStringExtra(APP_CODE)
        mServerType = intent.getStringExtra(SERVER_TYPE)
        mInsureUrl = intent.getStringExtra(KEY_INSURE_URL)
    }

    private fun initFlow() {
        // Fires once per password-check response: an error shows a dialog and keeps the user here,
        // while a success picks the repeal path.
        loginViewModel.checkLoginPasswordForRepealResponseFlow.onEach { response ->
            if (response is ApiErrorResponse) {
                showErrorDialog(response.errorCode, response.errorMessage)
            }
            if (response is ApiSuccessResponse<*>){
                // For example, 4 cancels the Alipay trade over HTTP, while 5, or any other value,
                // goes through the card-swipe flow.
                when(mPaymentMethod){
                    PAY_METHOD_ALIPAY ->{
                        repealAlipayOrderAction()
                    }
                    PAY_METHOD_WECHAT ->{
                        toSwipeCardAction()
                    }
                    else ->{
                        toSwipeCardAction()
                    }
                }
            }
        }.launchIn(lifecycleScope)

        // Error responses and bodies that are not InsuranceResponse map to null and are dropped by
        // filterNotNull, so only a successful body reaches onEach.
        payViewModel.insuranceApiResponseFlow.map { (it as? ApiSuccessResponse<*>)?.body() as? InsuranceResponse }.filterNotNull().onEach { res->

            mAmount?.takeIf { it.isNotBlank() }?.let {
                val amtStr = Util.toYuanByFen(it)
                mInsuranceMoneyStr = payViewModel.queryInsuranceByInputMoney(amtStr).insuranceMoney.toString()
            }
        }.launchIn(lifecycleScope)
    }

    private fun requestInsurance(){
        lifecycleScope.launch {
            payViewModel.requestInsurance()
        }
    }
    private fun setListener() {
        val clickListener = View.OnClickListener {
            // The text may be null. It is trimmed so that whitespace-only input counts as blank.
            val pw = binding.inputLil.getEditTextString()?.trim()

            if (pw.isNullOrBlank()) {
                displayToast(R.string.please_login_password)
                return@OnClickListener
            }

            // Format is checked on the device first, so a badly formed password never reaches the
            // server.
            if (!StringUtil.checkPWD(pw)) {
                displayToast(R.string.password_format)
                return@OnClickListener
            }

            // The result comes back through checkLoginPasswordForRepealResponseFlow, handled in
            // initFlow.
            loginViewModel.requestCheckLoginPasswordForRepeal(pw)
        }

        // Only the label differs: both cases use the same listener, and the actual branch is
        // chosen after the password is verified.
        if (mPaymentMethod == PAY_METHOD_ALIPAY || mPaymentMethod == PAY_METHOD_WECHAT) {
            binding.titlebar.setRightBtn(getString(R.string.begin_repeal), clickListener)
        } else {
            binding.titlebar.setRightBtn(getString(R.string.next), clickListener)
        }
    }

    private fun navigateNextActivity() {
        val cashboxEvent = CashboxEvent()
        cashboxEvent.result = 1
        cashboxEvent.payFrom = "pay_repeal"

        // setPackage limits delivery to this app's own receivers. result 1 together with payFrom
        // "pay_repeal" describes the repeal outcome to them.
        sendBroadcast(Intent("com.torderel.minicashbox.PAYRESULT").setPackage(packageName).putExtra("result", cashboxEvent))
    }

    private fun showErrorDialog(errorCode: String?, errorMessage: String?) {
        PositiveNegativeDialog(this).apply {
            // The format string receives the message first and the code second, and either may be
            // null.
            setContentText(getString(R.string.error_code_prompt_text, errorMessage, errorCode))

            setPositiveButton(getString(R.string.confirm)) {
                DialogHelper.dismiss(this)
            }

            DialogHelper.show(this)
        }
    }

    private fun repealAlipayOrderAction() {
        val requestParams = RequestParams(DataType.FORM)
        // Only the order number is sent. A null mOrderNo is passed to put unchanged.
        requestParams.put("orderNo", mOrderNo)

        TordeRelHttpRequest.request("alipay/cancelTrade.htm", requestParams, object : BaseHttpRequestCallback<BaseResponse>() {
            override fun onException(code: Int, message: String?) {
                super.onException(code, message)
                displayToast(R.string.net_error)
            }

            override fun onStart() {
                super.onStart()
                // The progress dialog shown in onStart is dismissed in onFinish.
                buildProgressDialog(getString(R.string.waiting))
            }

            override fun onFinish() {
                super.onFinish()
                dismissProgressDialog()
            }

            override fun onFailed(response: BaseResponse?) {
                super.onFailed(response)
                // A null errorDesc becomes "", so the generic network-error text is shown whenever
                // checkString rejects the message.
                var msg = response?.errorDesc ?: ""
                if (!StringUtil.checkString(msg)) {
                    msg = getString(R.string.net_error)
                }
                displayToast(msg)
            }

            override fun onSuccess(response: BaseResponse?) {
                // The page is not finished here; it closes when the "action_close_pay_page"
                // broadcast arrives.
                navigateNextActivity()
            }
        })
    }

    private fun toSwipeCardAction() {
        val cashbox = mCashBoxContext.currentBox
        // Only the success callbacks continue. faild is empty, so a failed box check leaves the
        // user on this page.
        boxChecker()?.checkBoxForNormal(cashbox,  object :
                CheckBoxListener {
                    override fun successed() {
                        // Clears any earlier trading state on the current box before the new map
                        // is attached.
                        mCashBoxContext.currentBox?.resetTrading()


                        val swipeTradeIntent = Intent(activity, SwipeTradeActivity::class.java)
                        val map = HashMap<String, String?>()
                        map["tradeType"] = "3"
                        map["amount"] = mAmount.toString()
                        map["orderNo"] = mOrderNo
                        map["trade_pay_from"] = "pay_repeal"
                        map["preConditionType"] = mSdkPreconditionType.toString()
                        map["outTradeNo"] = mOutTradeNo
                        // serveType is omitted entirely, not sent empty, when mServerType fails
                        // checkString.
                        if (StringUtil.checkString(mServerType)) {
                            map["serveType"] = mServerType
                        }

                        // The key is keyed on the insure URL, not on the money. It can hold null
                        // if the insurance response has not arrived yet.
                        if (mInsureUrl.isNullOrBlank().not()) {
                            map["trade_insurance_money"] = mInsuranceMoneyStr
                        }
                        // A missing app code falls back to "1001050". The two listed codes also
                        // send signOrders as "false".
                        if (StringUtil.checkString(mAppCode)){
                            map["appCode"] = mAppCode
                            if (TextUtils.equals("2001080", mAppCode) || TextUtils.equals(
                                    "1001056", mAppCode)) {
                                map["signOrders"] = "false"
                            }
                        }else{
                            map["appCode"] = "1001050"
                        }

                        // The map is attached to the box before SwipeTradeActivity starts, so that
                        // activity can read it when it opens.
                        mCashBoxContext.currentBox?.attachTradingData(map)

                        startActivity(swipeTradeIntent)

                        // Finishing here removes this page from the back stack, so leaving the
                        // swipe screen does not return to the password form.
                        finish()
                    }

                    // Both success callbacks lead to the same navigation.
                    override fun success() {
                        successed()
                    }

                    override fun faild() {

                    }
                }, null, null, "")
    }
}
