/*
 * Shows the outcome of a UnionPay payment inside the host activity, driven by the activity-scoped
 * UnionPayViewModel. When the view is created, the fragment registers its LiveData observers,
 * shows the loading card with a countdown, picks an IPayModel from payModelLiveData and calls
 * startPay. Each result observer switches between the progress, success and failure cards through
 * showTradeSuccessView or showTradeFailedView. On success, the chosen IPayModel fills in its own
 * fields. The toolbar, the confirm button and the back key all finish the activity.
 */
package com.torderel.minicashbox.ui.paymentcode

import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.torderel.cashbox_net_lib_v1.response.paymentcode.PassivePayResponse
import com.torderel.commonlib.network.response.ApiErrorResponse
import com.torderel.commonlib.network.response.ApiSuccessResponse
import com.torderel.minicashbox.R
import com.torderel.minicashbox.databinding.FragmentUnionPayResultBinding
import com.torderel.minicashbox.di.IoDispatcher
import com.torderel.minicashbox.viewmodels.UnionPayViewModel
import com.torderel.openplatform.util.Util
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint
class UnionPayResultFragment : Hilt_UnionPayResultFragment() {

    companion object {
        /**
         * The countdown shows 5, 4, 3, 2, 1, one second apart, so it spans five seconds; it only
         * updates text and never changes the visible card.
         */
        private const val MAX_LOADING_SECOND = 5
        private const val MIN_LOADING_SECOND = 1
        private const val DELAY_TIME_ONE_SECOND = 1000
    }

    private lateinit var binding: FragmentUnionPayResultBinding

    @IoDispatcher
    @Inject
    lateinit var ioDispatcher: CoroutineDispatcher

    private val unionPayViewModel: UnionPayViewModel by activityViewModels()
    /**
     * Stays null when payModelLiveData has no value; then no payment starts and the success card
     * gets no model-specific fields.
     */
    private var payModel: IPayModel? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentUnionPayResultBinding.inflate(inflater, container, false)
        // ORing in the strike-through flag keeps the existing paint flags, so the original amount
        // is crossed out rather than restyled.
        binding.tvOriginalMoney.paint.flags = binding.tvOriginalMoney.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers use viewLifecycleOwner, so they stop when the view is destroyed and never
        // touch a stale binding.
        initLiveData()
        binding.tbTitle.setNavigationOnClickListener {
            activity?.finish()
        }
        binding.btConfirm.setOnClickListener {
            activity?.finish()
        }
        showLoadingView()

        lifecycleScope.launch {
            // The delay runs inside withContext(ioDispatcher), and the loop resumes on the main
            // thread before setting the text.
            for (i in MAX_LOADING_SECOND downTo MIN_LOADING_SECOND) {
                binding.tvLoadingLessSecond.text = i.toString()
                withContext(ioDispatcher) { delay(DELAY_TIME_ONE_SECOND.toLong()) }
            }
        }
        // Tying the callback to viewLifecycleOwner removes it with the view; while the view
        // exists, back finishes the activity instead of popping the fragment.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner) {
            activity?.finish()
        }
        unionPayViewModel.payModelLiveData.value?.let {
            // For example, PayModel.ACTIVE gives ActivePayModel, and any other value gives
            // PassivePayModel.
            payModel = if (UnionPayViewModel.PayModel.ACTIVE == it) ActivePayModel() else PassivePayModel()
        }
        payModel?.startPay()
    }

    private fun initLiveData() {
        //主扫的支付结果
        unionPayViewModel.activePayResultLiveData.observe(viewLifecycleOwner) { response ->
            if (response is ApiSuccessResponse) {
                val queryActivePayResponse = response.response.body()
                // run makes status, errorCode and errorDesc refer to the response data's own
                // fields.
                queryActivePayResponse?.data?.run {
                    // statuses other than "0" and "1" are reported as failures
                    when (status) {
                        // A null or "1" status leaves the current card unchanged, so the loading
                        // card stays visible until another status arrives.
                        null, "1" -> Unit
                        "0" -> showTradeSuccessView()
                        else -> {
                            showTradeFailedView(errorCode, errorDesc)
                        }
                    }
                }
            } else if (response is ApiErrorResponse) {
                showTradeFailedView(response.errorCode, response.errorMessage)
            }
        }
        //被扫 支付结果
        unionPayViewModel.passivePayResultLiveData.observe(viewLifecycleOwner) { response ->
            if (response is ApiSuccessResponse) {
                val queryPassivePayResponse = response.response.body()
                queryPassivePayResponse?.data?.run {
                    when (status) {
                        null, "1" -> Unit
                        "0" -> showTradeSuccessView()
                        else -> showTradeFailedView(errorCode, errorDesc)
                    }
                }
            } else if (response is ApiErrorResponse) {
                showTradeFailedView(response.errorCode, response.errorMessage)
            }
        }
        //获取云闪付二维码结果
        unionPayViewModel.activeMarketInfoLiveData.observe(viewLifecycleOwner) { response ->
            if (response is ApiErrorResponse) {
                showTradeFailedView(response.errorCode, response.errorMessage)
            }
        }
        //主扫订单状态(展示支付成功的界面数据)
        unionPayViewModel.activePayInfoLiveData.observe(viewLifecycleOwner) { queryOrderInfo ->
            binding.tvSuccessMoney.text = getString(R.string.chinese_money, Util.toYuanByFen(queryOrderInfo.txnAmt.toString()))
            // The coupon group and the struck-through original amount appear together, and only
            // when couponInfo is non-null.
            binding.groupCoupon.isVisible = queryOrderInfo.couponInfo != null
            binding.tvTitleCoupon.text = queryOrderInfo.couponInfo?.desc.orEmpty()
            binding.tvContentCoupon.text = queryOrderInfo.couponInfo?.offstAmt?.let {
                getString(R.string.chinese_money, Util.toYuanByFen(it))
            }
            binding.tvOriginalMoney.isVisible = queryOrderInfo.couponInfo != null
            binding.tvOriginalMoney.text = getString(R.string.chinese_money, Util.toYuanByFen(queryOrderInfo.originAmt.toString()))
        }
    }


    private fun showLoadingView() {
        binding.cdProgress.isVisible = true
        binding.cdSuccess.isVisible = false
        binding.cdFailed.isVisible = false
    }

    /**
     * A null code or message is still passed to setText, which leaves that line empty.
     */
    private fun showTradeFailedView(errorCode: String?, errorMessage: String?) {
        binding.cdProgress.isVisible = false
        binding.cdFailed.isVisible = true
        binding.cdSuccess.isVisible = false
        binding.btConfirm.isVisible = true
        binding.tvFailedCode.text = errorCode
        binding.tvFailedDesc.text = errorMessage
    }

    private fun showTradeSuccessView() {
        binding.cdProgress.isVisible = false
        binding.cdSuccess.isVisible = true
        binding.cdFailed.isVisible = false
        binding.btConfirm.isVisible = true
        // The model-specific fill-in runs after the success card is visible; it is skipped when
        // payModel is null.
        payModel?.showTradeSuccessView()
    }

    /**
     * Lets the fragment start a payment and fill the success card without branching on active or
     * passive mode again.
     */
    interface IPayModel {
        fun startPay()
        fun showTradeSuccessView()
    }

    inner class ActivePayModel : IPayModel {
        override fun startPay() {
            unionPayViewModel.activePay()
        }

        override fun showTradeSuccessView() {
            binding.tvContentMerchantInfo.text = unionPayViewModel.getOrderInfoName()
        }
    }

    inner class PassivePayModel : IPayModel {
        override fun startPay() {
            unionPayViewModel.passivePay()
        }

        /**
         * Re-reads the latest passive result from the LiveData instead of taking it as a
         * parameter; if it is not a success, or its body is not a PassivePayResponse, nothing is
         * filled.
         */
        override fun showTradeSuccessView() {
            (unionPayViewModel.passivePayResultLiveData.value as? ApiSuccessResponse)?.response?.body()?.let {
                (it as? PassivePayResponse)?.data?.let { findPayInfoData ->
                    binding.tvSuccessMoney.text = getString(R.string.chinese_money, Util.toYuanByFen(findPayInfoData.txnAmt))
                    // Visibility checks for a non-blank offstAmt, while the coupon text below only
                    // checks for null, so a blank amount is formatted but stays hidden.
                    binding.groupCoupon.isVisible = findPayInfoData.offstAmt.isNullOrBlank().not()
                    binding.tvTitleCoupon.text = findPayInfoData.desc
                    binding.tvContentCoupon.text = findPayInfoData.offstAmt?.let { offstAmt ->
                        getString(R.string.chinese_money, Util.toYuanByFen(offstAmt))
                    }
                    binding.tvOriginalMoney.isVisible = findPayInfoData.offstAmt.isNullOrBlank().not()
                    binding.tvOriginalMoney.text = getString(R.string.chinese_money, Util.toYuanByFen(findPayInfoData.origTxnAmt))
                    binding.tvContentMerchantInfo.text = unionPayViewModel.getOrderInfoName()
                }
            }
        }
    }
}
