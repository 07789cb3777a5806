/*
 * Shows today's, this month's and last month's transaction amounts for one pay type, plus a "more"
 * link whose target comes from the area view model. newInstance stores the pay type in the
 * arguments, and onViewCreated reads it back. Each onResume asks PayViewModel for the report and
 * fills the three amount views. Each emission of amountSkipUrlFlow rebinds the link. The view
 * models are activity-scoped, so they are shared with other fragments of the same activity.
 */
package com.torderel.minicashbox.ui.homepay

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.torderel.cashbox_net_lib.request.pay.ReportPayRequestBody
import com.torderel.cashbox_net_lib.response.area.PrefectureItemList
import com.torderel.cashbox_net_lib.response.pay.ReportPayResponse
import com.torderel.commonlib.network.response.ApiSuccessResponse
import com.torderel.commonlib.utils.isNotNullAndBlank
import com.torderel.minicashbox.databinding.FragmentHomePayAmountBinding
import com.torderel.minicashbox.utils.web.WebUtils
import com.torderel.minicashbox.viewmodels.CountlyViewModel
import com.torderel.minicashbox.viewmodels.PayViewModel
import com.torderel.minicashbox.viewmodels.area.HomePayAreaViewModel
import com.torderel.openplatform.box.CashBoxContext
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * 收款页交易额
 */
@AndroidEntryPoint
class HomePayAmountFragment : Hilt_HomePayAmountFragment() {

    companion object {
        fun newInstance(type: PayType): HomePayAmountFragment {
            return HomePayAmountFragment().apply {
                arguments = Bundle().apply {
                    // Stores the enum name, which onViewCreated maps back to a PayType.
                    putString(KEY_PAY_TYPE, type.name)
                }
            }
        }

        private const val KEY_PAY_TYPE = "KEY_PAY_TYPE"
    }

    private val payViewModel by activityViewModels<PayViewModel>()

    private val areaViewModel by activityViewModels<HomePayAreaViewModel>()

    private val countlyViewModel by activityViewModels<CountlyViewModel>()

    private var payType : PayType? = null

    /**
     * Null until onCreateView runs, so every access goes through safe calls.
     */
    private var mBinding : FragmentHomePayAmountBinding? = null


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initFlow collects on viewLifecycleOwner, which exists only once the view is created, so
        // collection ends with the view.
        initFlow()
        val payTypeName = arguments?.getString(KEY_PAY_TYPE)
        // A missing or unknown name, including a null arguments bundle, falls back to QR_CODE.
        payType = when(payTypeName) {
            PayType.POS.name -> PayType.POS
            PayType.ALL.name -> PayType.ALL
            else -> PayType.QR_CODE
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = FragmentHomePayAmountBinding.inflate(layoutInflater, container, false)
        return mBinding?.root
    }

    private fun initFlow() {
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest drops handling of an older emission when a newer one arrives, and each
            // handled emission replaces the previous click listener.
            areaViewModel.amountSkipUrlFlow.collectLatest {
                handleSkipUrlClick(it)
            }
        }
    }

    private fun handleSkipUrlClick(prefectureItemList: PrefectureItemList?) {
        // The link is shown only when isNotNullAndBlank accepts itemSkipUrl.
        mBinding?.tvMore?.visibility =
            if (isNotNullAndBlank(prefectureItemList?.itemSkipUrl)) View.VISIBLE else View.GONE
        mBinding?.tvMore?.setOnClickListener {
            val tordeRelProtocolUrl = WebUtils.parseTorderelUrl(prefectureItemList?.itemSkipUrl)
            // The click does nothing if the URL parses to null or blank.
            if (tordeRelProtocolUrl == null || tordeRelProtocolUrl.isBlank()) return@setOnClickListener

            activity?.let { activity ->
                WebUtils.navigateToH5PageByTordeRelOrHttp(
                    tordeRelProtocolUrl,
                    activity
                )
            }
            // The analytics event is sent after any navigation, whether or not an activity was
            // attached.
            countlyViewModel.clickMkt("收款页", "账本", prefectureItemList?.itemName, 0)
        }
    }


    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the amounts refresh when the user returns to the page.
        requestAmount()
    }

    fun requestAmount() {
        lifecycleScope.launch {
            // If there is no user info, an empty token is sent.
            val userToken = CashBoxContext.getsInstance().userInfo?.userToken ?: ""
            // report type sent to the server: 1 all, 2 POS, 3 QR code
            val payType = when(payType) {
                PayType.POS -> "2"
                PayType.ALL -> "1"
                else -> "3"
            }
            // Any thrown error becomes null and ends in the zero display below.
            val response = try {
                payViewModel.requestReportPay(
                    ReportPayRequestBody(
                        userToken,
                        payType
                    )
                )
            } catch (e: Throwable) {
                null
            }
            // Only an ApiSuccessResponse whose body is a ReportPayResponse yields data. For
            // example, any other response type casts to null.
            val reportPayResponse = (response as? ApiSuccessResponse<*>)?.response?.body() as? ReportPayResponse
            // If there is no data, all three amounts show "0" and the coroutine stops before the
            // real values are written.
            val data = reportPayResponse?.data ?: kotlin.run {
                mBinding?.tvTodayAmount?.text = "0"
                mBinding?.tvMonthMoneyAmount?.text = "0"
                mBinding?.tvLastMonthMoneyAmount?.text = "0"
                return@launch
            }
            mBinding?.tvTodayAmount?.text = data.todayAmt
            mBinding?.tvMonthMoneyAmount?.text = data.curMonthAmt
            mBinding?.tvLastMonthMoneyAmount?.text = data.preMonthAmt

        }
    }
}
