/*
 * Drives the confirm-amount page of a payment flow, which runs in one of two modes read from the
 * shared UnionPayViewModel when the view is created. The mode picks an IPayModel strategy:
 * ActivePayModel shows a bank-card choice and may let the user type the amount, while
 * PassivePayModel shows a fixed amount from the attach info. Tapping pay checks the amount (only
 * when the field is editable), opens the password dialog and verifies the password through the
 * view model; on acceptance the strategy's startPay navigates to the result page. Leaving by
 * toolbar or system back asks the strategy to clear its order data, clears the chosen card and
 * restarts passive work before navigating up.
 */
package com.torderel.minicashbox.ui.paymentcode

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.addCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.torderel.cashbox_net_lib.di.NetworkModule
import com.torderel.cashbox_net_lib_v1.response.paymentcode.CardListResponse
import com.torderel.commonlib.logger.Log
import com.torderel.commonlib.network.response.ApiErrorResponse
import com.torderel.commonlib.network.response.ApiSuccessResponse
import com.torderel.commonlib.utils.GsonUtils
import com.torderel.iboxpaywebview.TorderelWebViewActivity
import com.torderel.minicashbox.R
import com.torderel.minicashbox.databinding.FragmentPayMoneyBinding
import com.torderel.minicashbox.ui.PositiveNegativeDialog
import com.torderel.minicashbox.ui.paymentcode.dialog.ChooseBankCardDialog
import com.torderel.minicashbox.ui.paymentcode.dialog.PayPasswordDialog
import com.torderel.minicashbox.utils.MoneyInputFilter
import com.torderel.minicashbox.utils.web.WebUtils
import com.torderel.minicashbox.viewmodels.UnionPayViewModel
import com.torderel.openplatform.util.Constants
import com.torderel.openplatform.util.Util
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import com.torderel.wallet.kits.webview.WebViewConfig
import com.torderel.minicashbox.utils.safeDismiss
import com.torderel.minicashbox.utils.showWithCheckingContext

/**
 * Description : 确认金额页面
 */
@AndroidEntryPoint
class PayMoneyFragment : Hilt_PayMoneyFragment() {

    /**
     * Assigned in onCreateView, so nothing may read it before the view exists.
     */
    private lateinit var binding: FragmentPayMoneyBinding

    /**
     * Scoped to the host activity, so the mode, order data, card list and chosen card are shared
     * with the other pages of the flow.
     */
    private val unionPayViewModel: UnionPayViewModel by activityViewModels()

    /**
     * Stays null if payModelLiveData has no value when the view is created; every use goes through
     * ?. so mode-specific actions are then skipped.
     */
    private var payModel: IPayModel? = null

    /**
     * Opens the add-card web page and returns only the raw activity result code.
     */
    private val addBankCardContract = object : ActivityResultContract<WebViewConfig, Int>() {
        override fun createIntent(context: Context, input: WebViewConfig): Intent {
            return TorderelWebViewActivity.buildIntent(input)
        }

        override fun parseResult(resultCode: Int, intent: Intent?): Int {
            return resultCode
        }

    }

    private lateinit var addBankCardLaunch: ActivityResultLauncher<WebViewConfig>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate because result launchers must be registered before the fragment
        // starts. Whatever result comes back, the card list is requested again so a card added on
        // the web page can appear in the chooser.
        addBankCardLaunch = registerForActivityResult(addBankCardContract) {
            unionPayViewModel.requestCardList()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPayMoneyBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initLiveData()
        binding.tvPay.setOnClickListener {
            // The field is editable only when the user has to supply the amount (active mode with
            // no amount in the order), so only then is a blank entry rejected; otherwise the shown
            // amount comes from the order.
            if (binding.etMoney.isEnabled) {
                //主扫模式下，先校验金额是否合法
                if (binding.etMoney.text.toString().trim().isBlank()) {
                    Toast.makeText(requireContext(), "请输入付款金额", Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
            }
            //金额合法之后，弹版输入数字键盘
            showInputPasswordDialog()
        }
        // Same teardown as the system back callback below, kept in the same order: strategy
        // cleanup, card reset, passive restart, then navigation.
        binding.tbTitle.setNavigationOnClickListener {
            payModel?.handleBackPressed()
            unionPayViewModel.clearChooseBankCard()
            unionPayViewModel.startPassiveWork()
            findNavController().navigateUp()
        }
        binding.tvCardNumber.setOnClickListener {
            showChooseBankCardDialog()
        }
        binding.etMoney.filters = arrayOf(MoneyInputFilter())
        //处理返回事件
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner) {
            payModel?.handleBackPressed()
            unionPayViewModel.clearChooseBankCard()
            unionPayViewModel.startPassiveWork()
            isEnabled = false
            findNavController().navigateUp()
        }
        //获取当前工作模式:主扫还是被扫
        unionPayViewModel.payModelLiveData.value?.also {
            // Any mode other than ACTIVE falls back to the passive strategy.
            payModel = when (it) {
                UnionPayViewModel.PayModel.ACTIVE -> ActivePayModel()
                else -> PassivePayModel()
            }
            //初始化UI
            payModel?.initView()
        }
    }

    /**
     * initView runs once from onViewCreated, handleBackPressed when leaving the page, and startPay
     * only after the password has been accepted.
     */
    interface IPayModel {
        fun initView()

        fun handleBackPressed()

        fun startPay()
    }

    /**
     * 主扫模式页面逻辑
     */
    inner class ActivePayModel : IPayModel {

        /**
         * Reads the active order response already stored in the view model; if it is absent or not
         * a success, only the pay-way group is shown and the amount field keeps its layout
         * defaults.
         */
        override fun initView() {
            // 主扫模式下，显示银行卡支付方式
            binding.groupPayWay.isVisible = true
            initActiveLiveData()
            // 商户名称
            (unionPayViewModel.activeOrderInfoLiveData.value as? ApiSuccessResponse)?.response?.body()
                ?.also { response ->
                    response.data?.also { data ->
                        binding.tvOrderInfoName.text = unionPayViewModel.getOrderInfoName()
                        // 如果Response返回有金额，则用Response的金额。否则就用输入框让用户输入
                        // 该逻辑存在的意义:如果返回有金额，所以不能再次改变
                        updateEtMoneyEnableInput(data.txnAmt.isNullOrBlank())
                        // 如果txnAmt不为空，表示该笔订单已经有金额数据了
                        if (!data.txnAmt.isNullOrBlank()) {
                            // The order amount goes through Util.toYuanByFen and into the
                            // chinese_money string resource; without an activity the bare
                            // converted value is shown instead.
                            val moneyStr = activity?.getString(
                                R.string.chinese_money,
                                Util.toYuanByFen(data.txnAmt)
                            ) ?: Util.toYuanByFen(data.txnAmt)
                            binding.tvMoney.text = moneyStr
                        }
                    }
                }
        }

        private fun initActiveLiveData() {
            // The observer only logs the order in debug builds; it does not touch the UI.
            unionPayViewModel.activeOrderInfoDataLiveData.observe(viewLifecycleOwner) {
                if (Constants.DEBUG) {
                    Log.debug("主扫订单信息 : \n" + GsonUtils.toPrintJson(it))
                }
            }
        }

        override fun handleBackPressed() {
            unionPayViewModel.clearActiveOrderInfoLiveData()
        }

        /**
         * An amount already present in the order is used unchanged. Otherwise the typed amount is
         * converted with Util.toFenByYuan, written into the stored order body and pushed back
         * through updateQueryOrderInfoResponse, so later screens read the entered amount from the
         * view model.
         */
        override fun startPay() {
            // 主扫找到正确的订单信息
            var totalAmountStr =
                unionPayViewModel.activeOrderInfoDataLiveData.value?.data?.txnAmt
            if (totalAmountStr.isNullOrBlank()) {
                // 如果订单中没有金额数据，那么就需要用户输入
                val moeny = binding.etMoney.text.toString()
                if (moeny.isNullOrBlank()) {
                    Log.error("主扫金额是一个空数据")
                    return
                }
                val totalAmount = Util.toFenByYuan(moeny)
                if (totalAmount.isNullOrBlank()) {
                    Log.error("主扫金额转换失败了")
                    return
                }
                totalAmountStr = totalAmount
                // If the stored order is missing or not a success response, return without
                // navigating, as with the empty or unconvertible amount above.
                val orderInfo =
                    (unionPayViewModel.activeOrderInfoLiveData.value as? ApiSuccessResponse)?.response?.body()
                        ?: return
                // 更新订单中的金额
                orderInfo.data?.txnAmt = totalAmountStr
                // 更新Viewmodel数据
                unionPayViewModel.updateQueryOrderInfoResponse(orderInfo)
            }
            // 跳转结果页面
            navigateResultPage()
        }
    }

    /**
     * 被扫模式页面逻辑
     */
    inner class PassivePayModel : IPayModel {
        /**
         * The amount here always comes from the attach info and is never editable, so the pay
         * button skips the blank-amount check.
         */
        override fun initView() {
            // 被扫没有付款方式,直接隐藏布局
            binding.groupPayWay.isVisible = false
            // 被扫金额组件默认禁用输入
            updateEtMoneyEnableInput(false)
            (unionPayViewModel.passiveAttachInfoLiveData.value as? ApiSuccessResponse)?.response?.body()?.also {
                it.data?.also { data ->
                    // 商品名称赋值
                    binding.tvOrderInfoName.text = data.name
                    // 订单金额赋值
                    binding.tvMoney.text = activity?.getString(R.string.chinese_money, Util.toYuanByFen(data.txnAmt))
                        ?: Util.toYuanByFen(data.txnAmt)
                }
            }
        }

        override fun handleBackPressed() {
            unionPayViewModel.clearPassiveAttachInfo()
        }

        override fun startPay() {
            // 跳转结果页面
            navigateResultPage()
        }
    }

    /**
     * Runs in the fragment's lifecycleScope. On success the password is stored in the view model
     * before startPay so the following pages can use it. The error code QRUP-3001 is handled
     * exactly like success; any other error only shows a dialog and the user stays on this page.
     */
    private fun checkPayPassword(password: String) {
        // The password itself is never written to the log.
        Log.debug("输入的密码为 : ******")
        lifecycleScope.launch {
            when (val response = unionPayViewModel.requestCheckPayPassword(password)) {
                is ApiSuccessResponse -> {
                    unionPayViewModel.updatePayPassword(password)
                    payModel?.startPay()
                }
                is ApiErrorResponse -> {
                    if ("QRUP-3001" == response.errorCode) {
                        unionPayViewModel.updatePayPassword(password)
                        payModel?.startPay()
                        return@launch
                    }
                    showErrorDialog(
                        response.errorCode,
                        response.errorMessage
                    )
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initLiveData() {
        // Only logs the card count; the chooser reads the list value directly when opened.
        unionPayViewModel.cardListLiveData.observe(viewLifecycleOwner) {
            Log.debug("当前银行卡个数 : ${it.size}")
        }
        // 监听当前选中的银行卡数据
        unionPayViewModel.chooseBankCardLiveData.observe(viewLifecycleOwner) {
            // The label changes only when both bank name and card number are present, so a null or
            // partial card (for example after clearChooseBankCard) leaves the previous text in
            // place.
            if (!it?.bankName.isNullOrBlank() && !it?.cardNo.isNullOrBlank()) {
                binding.tvCardNumber.text = "${it?.bankName}(${it?.cardNo})"
            }
        }
    }

    /**
     * 跳转到支付结果页面
     */
    private fun navigateResultPage() {
        findNavController().navigate(R.id.action_payMoneyFragment_to_unionPayResultFragment)
    }

    /**
     * 弹出选择银行卡弹版
     */
    private fun showChooseBankCardDialog() {
        // Guards against the fragment being detached before requireActivity is called below.
        if (context == null) {
            return
        }
        val dialog = ChooseBankCardDialog(requireActivity()).also {
            it.dialogCallBack = object : ChooseBankCardDialog.CallBack {
                override fun managerBankCard() {

                }

                // The chooser is dismissed before the web page opens; the launcher's result
                // handler then refreshes the card list.
                override fun addBankCard() {
                    it.dismiss()
                    //跳转到添加银行卡页面
                    val url = NetworkModule.QR_PAYMENT_CODE_URL +
                            "cashbox-payment-h5/#/face?source=cashbox"
                    addBankCardLaunch.launch(
                        WebUtils.createWebViewParams(
                            requireActivity(),
                            url
                        )
                    )
                }

                // Selection is written to the view model, and the chooseBankCardLiveData observer
                // updates the label.
                override fun chooseBankCard(card: CardListResponse.CardItem) {
                    it.dismiss()
                    unionPayViewModel.updateChooseBankCard(card)
                }
            }
        }

        /**
         * 更新列表数据
         */
        dialog.updateBankCardData(
            unionPayViewModel.cardListLiveData.value,
            unionPayViewModel.chooseBankCardLiveData.value
        )

        // The dialog is shown only after the limit request returns. If that request fails, the
        // limit defaults to 10; with 3 cards and a limit of 10 the add-card entry is visible, with
        // 10 cards it is hidden. The manage entry is always hidden.
        lifecycleScope.launch {
            val maxNum =
                (unionPayViewModel.requestCardMaxNum() as? ApiSuccessResponse)?.response?.body()
                    ?.data?.number ?: 10
            val currentNum = unionPayViewModel.cardListLiveData.value?.size ?: 0

            //管理租银行卡
            dialog.updateManagerBankCardVisible(false)
            //添加银行卡
            dialog.updateAddBankCardVisible(currentNum < maxNum)

            dialog.show()
        }
    }


    /**
     * 显示错误弹版
     */
    private fun showErrorDialog(errorCode: String?, errorMessage: String?) {
        // Null code or message become empty strings in the error_prompt text.
        if (activity == null) {
            return
        }
        val dialog = PositiveNegativeDialog(activity)
        dialog.setContentText(
            requireActivity().getString(
                R.string.error_prompt,
                errorMessage ?: "",
                errorCode ?: ""
            )
        )
        dialog.setPositiveButton(requireActivity().getString(R.string.confirm)) {
            dialog.safeDismiss()
        }
        dialog.showWithCheckingContext()
    }

    /**
     * 显示输入密码弹版
     */
    private fun showInputPasswordDialog() {
        // Guards against a detached fragment before requireActivity is used to build the dialog.
        if (activity == null) {
            return
        }
        val dialog = PayPasswordDialog(requireActivity()).also {
            it.dialogCallBack = object : PayPasswordDialog.CallBack {
                override fun forgetPassword() {
                    //进入忘记密码页面
                    WebUtils.navigateToH5Page(
                        NetworkModule.QR_PAYMENT_CODE_URL +
                                "cashbox-payment-h5/#/pwd/forget?source=cashbox",
                        requireActivity()
                    )
                }

                // Verification is asynchronous; the outcome is handled in checkPayPassword.
                override fun inputPasswordFinish(password: String) {
                    //校验密码
                    checkPayPassword(password)
                }
            }
        }
        dialog.show()
    }

    /**
     * 更新etMoney控件的input输入功能是否可用
     */
    private fun updateEtMoneyEnableInput(isEnable: Boolean) {
        // Exactly one of the edit field and the read-only tvMoney text is visible at a time;
        // isInvisible keeps the hidden view's layout space so the page does not shift.
        binding.etMoney.isEnabled = isEnable
        binding.etMoney.isClickable = isEnable
        binding.etMoney.isInvisible = !isEnable
        binding.tvMoney.isInvisible = isEnable
    }
}
