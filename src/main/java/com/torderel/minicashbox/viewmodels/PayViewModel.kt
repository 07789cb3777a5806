/*
 * Loads the settlement options for a payment panel and works out which one to preselect,
 * publishing each result through StateFlows and LiveData that the UI observes. requestSettleInfo
 * drives the sequence. It fetches settle info, re-sorts and parses it on defaultDispatcher into a
 * PaySettle and a fee-rate list, then fetches the coupon count, insurance and settlement
 * descriptions in turn. It then picks a settle item index from S0 availability, the last
 * successful settle type and a cached guide-layer flag. Index and availability lookups read
 * _paySettleInfoFlow, so they yield -1, null or false until a PaySettle has been published.
 */
package com.torderel.minicashbox.viewmodels

import com.torderel.minicashbox.viewmodels.parseMultiFeeRateInfo as buildMultiFeeRateInfo
import com.torderel.minicashbox.viewmodels.parsePaySettle as buildPaySettle
import com.torderel.minicashbox.viewmodels.reSortSettleModeList as sortSettleModeList
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torderel.cashbox_net_lib.model.SettleItem
import com.torderel.cashbox_net_lib.model.SettleType
import com.torderel.cashbox_net_lib.request.pay.ReportPayRequestBody
import com.torderel.cashbox_net_lib.response.coupon.CouponResponse
import com.torderel.cashbox_net_lib.response.pay.ReportPayResponse
import com.torderel.cashbox_net_lib.response.upload.ImageUploadV1Response
import com.torderel.cashbox_net_lib_v1.request.pay.SettleDescBody
import com.torderel.cashbox_net_lib_v1.response.cloudpay.QueryRegisterStatusResponse
import com.torderel.cashbox_net_lib_v1.response.insurance.InsuranceResponse
import com.torderel.cashbox_net_lib_v1.response.pay.MultiFeeRateInfoItem
import com.torderel.cashbox_net_lib_v1.response.pay.SettleDescResponse
import com.torderel.cashbox_net_lib_v1.response.pay.SettleInfoResponse
import com.torderel.commonlib.logger.Log
import com.torderel.commonlib.network.response.ApiResponse
import com.torderel.commonlib.network.response.ApiSuccessResponse
import com.torderel.minicashbox.CashBoxApplication
import com.torderel.minicashbox.bean.CouponEntity
import com.torderel.minicashbox.di.DefaultDispatcher
import com.torderel.minicashbox.model.PaySettle
import com.torderel.minicashbox.repository.PayRepository
import com.torderel.openplatform.box.CashBoxContext
import com.torderel.openplatform.util.Util
import java.io.File
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filter

/**
 * List parsing, sorting and index lookups switch to defaultDispatcher; repository calls and flow
 * writes run in the caller's context.
 */
class PayViewModel(
    private val repository: PayRepository,
    @DefaultDispatcher
    private val defaultDispatcher: CoroutineDispatcher
) : ViewModel() {

    /**
     * Result of queryInsuranceByInputMoney; insuranceMoney is 0.0 when no insurance range matches
     * the amount.
     */
    data class InsuranceQuery(
        var insuranceMoney: Double?,
        var t1Desc: String,
        var s0Desc: String
    )

    data class FeeRateInfoWrapper(
        /**
         * 该 [FeeRateInfoWrapper.info] 在 [PayViewModel.multiFeeRateInfoFlow] 中的索引值
         * */
        var index: Int,
        var info: MultiFeeRateInfoItem?
    )

    /**
     * A null value in loadStateFlow means no settle info load has started yet.
     */
    enum class LoadState {
        /**
         * 请求开始
         */
        START,

        /**
         * 请求完成
         */
        FINISHED
    }

    /**
     * Only used to choose the bizCode in requestSettleDesc: NORMAL and SDK both send "payment",
     * and NFC sends "sm".
     */
    enum class PayType {
        NORMAL,
        NFC,
        SDK
    }

    /**
     * Null until a successful settle info response with a non-empty settleModeList is parsed; a
     * later response with an empty list sets it back to null.
     */
    private val _paySettleInfoFlow = MutableStateFlow<PaySettle?>(null)
    val paySettleInfoFlow = _paySettleInfoFlow.asStateFlow()

    private val _paySettleInfoResponseFlow = MutableStateFlow<ApiResponse<SettleInfoResponse>?>(null)
    val paySettleInfoResponseFlow: StateFlow<ApiResponse<SettleInfoResponse>?> = _paySettleInfoResponseFlow.asStateFlow()

    /**
     * 当前的多会费率信息列表
     */
    internal val _multiFeeRateInfoFlow = MutableStateFlow<List<MultiFeeRateInfoItem>?>(null)
    /**
     * Exposes the same MutableStateFlow rather than a read-only view, so holders of this property
     * can also write it.
     */
    val multiFeeRateInfoFlow = _multiFeeRateInfoFlow

    /**
     * 当前选择的费率信息具体选中的项索引
     */
    private val _currentSelectFeeRateInfoFlow = MutableStateFlow<Int?>(null)
    /**
     * Written only by updateSelectFeeRateInfo in this class; SELECT_FEE_RATE_INFO_INDEX_DEFAULT
     * (-1) is the value for no selection.
     */
    val currentSelectFeeRateInfoFlow = _currentSelectFeeRateInfoFlow

    /**
     * 用户选择的优惠券实体类
     */
    val chooseCouponLiveData = MutableLiveData<CouponEntity>()

    /**
     * 优惠券请求响应入口
     */
    val couponResponseDataLiveData = MutableLiveData<ApiResponse<CouponResponse>>()

    /**
     * 云闪付状态
     */
    val cloudPayRegisterStatusLiveData = MutableLiveData<QueryRegisterStatusResponse.Data>()

    /**
     * 保险请求响应结果
     * */
    private val _insuranceApiResponseFlow = MutableStateFlow<ApiResponse<InsuranceResponse>?>(null)
    /**
     * Also mutable to observers; queryInsuranceByInputMoney reads its current value, so
     * requestInsurance must have completed first.
     */
    val insuranceApiResponseFlow = _insuranceApiResponseFlow

    /**
     * 结算描述请求响应结果
     */
    private val _settleDescApiResponseFlow = MutableStateFlow<ApiResponse<SettleDescResponse>?>(null)
    val settleDescApiResponseFlow: StateFlow<ApiResponse<SettleDescResponse>?> = _settleDescApiResponseFlow.asStateFlow()

    /**
     * 选择的 [SettleItem] 不可用情况的响应
     * */
    private val _s0SettleNotAvailableFlow = MutableStateFlow<SettleItem?>(null)
    /**
     * Holds a copy of the S0 item whose error code calls for an auth dialog;
     * resets0SettleNotAvailableFlow clears it back to null.
     */
    val s0SettleNotAvailableFlow = _s0SettleNotAvailableFlow.asStateFlow()

    private val _chooseSettleItemIndexFlow = MutableStateFlow<Int?>(null)
    /**
     * Nulls are filtered out, so collectors only see indices once one has been chosen; the index
     * can still be -1 when the type is not in the current PaySettle.
     */
    val chooseSettleItemIndexFlow = _chooseSettleItemIndexFlow.asStateFlow().filter { it != null }

    private val _isNeedShowS0GuideLayerFlow = MutableStateFlow<Boolean?>(null)
    /**
     * Set to true only when S0 is available, the last successful trade was not S0 and the guide
     * has not been shown before; set to false on the other S0-available paths.
     */
    val isNeedShowS0GuideLayerFlow = _isNeedShowS0GuideLayerFlow.asStateFlow()

    private val _paymentDeviceListResponseFlow = MutableStateFlow<Any?>(null)
    var paymentDeviceListResponseFlow = _paymentDeviceListResponseFlow.asStateFlow()

    private val _loadStateFlow = MutableStateFlow<LoadState?>(null)
    val loadStateFlow = _loadStateFlow.asStateFlow()

    /**
     * Returns true only for an item that is not show-available and whose errorCode is one of the
     * two listed codes; a null item or an available item gives false.
     */
    private fun checkS0NeedShowAuthDialog(scanResponse: SettleItem?): Boolean {
        return scanResponse?.let {
            if (it.isShowFlagAvailable) {
                false
            } else {
                it.errorCode in listOf("box-53706", "box-53703")
            }
        } ?: false
    }

    /**
     * Returns the first settle item of the given type, S0 by default, or null when there is no
     * PaySettle or no such item.
     */
    private suspend fun filterSettleItemFromFlow(type: SettleType = SettleType.S0.INSTANCE): SettleItem? = withContext(defaultDispatcher) {
        _paySettleInfoFlow.value?.settleItems?.find { it.type == type }
    }

    /**
     * Falls back to preselecting T1 (index -1 if T1 is absent), raises the auth prompt only if the
     * S0 error code qualifies, then ends the load.
     */
    private suspend fun handleS0SettleItemNotAvailable(t1SettleItem: SettleItem?, s0SettleItem: SettleItem?) {
        _chooseSettleItemIndexFlow.value = indexInSettleInfoFlow(t1SettleItem)
        if (checkS0NeedShowAuthDialog(s0SettleItem)) {
            _s0SettleNotAvailableFlow.value = s0SettleItem?.copy()
        }
        _loadStateFlow.value = LoadState.FINISHED
    }

    /**
     * Matches by SettleType equality and returns the first position; a null item, a missing
     * PaySettle or an absent type all give -1.
     */
    private suspend fun indexInSettleInfoFlow(settleItem: SettleItem?) = if (settleItem == null) {
        -1
    } else {
        withContext(defaultDispatcher) {
            _paySettleInfoFlow.value?.settleItems?.map { it.type }?.indexOf(settleItem.type) ?: -1
        }
    }

    /**
     * The import alias makes this call reach the imported function; under the plain name it would
     * resolve to this member instead and recurse.
     */
    private suspend fun parseMultiFeeRateInfo(response: SettleInfoResponse) {
        withContext(defaultDispatcher) {
            this@PayViewModel.buildMultiFeeRateInfo(response)
        }
    }

    /**
     * A null or empty settleModeList yields null, which clears _paySettleInfoFlow when the caller
     * assigns the result.
     */
    private suspend fun parsePaySettle(response: SettleInfoResponse) = if (response.settleModeList.isNullOrEmpty()) {
        null
    } else {
        withContext(defaultDispatcher) {
            buildPaySettle(response)
        }
    }

    /**
     * Sorts in place: the passed response gets its settleModeList replaced, and the same object is
     * returned.
     */
    private suspend fun reSortSettleModeList(settleInfoResponse: SettleInfoResponse): SettleInfoResponse {
        val settleModeList = settleInfoResponse.settleModeList
        if (settleModeList.isNullOrEmpty()) {
            return settleInfoResponse
        }
        settleInfoResponse.settleModeList = withContext(defaultDispatcher) { sortSettleModeList(settleModeList) }
        return settleInfoResponse
    }

    /**
     * 获取优惠券数量
     * */
    private suspend fun requestCouponCount(): ApiResponse<CouponResponse> {
        // Besides returning the response, it posts it to couponResponseDataLiveData. postValue
        // delivers it later on the main thread.
        val userInfo = CashBoxContext.getsInstance().userInfo
        // Without user info, the token and the source are empty.
        val token = userInfo?.userToken ?: ""
        val source = userInfo?.source
        return repository.requestCouponCount(token, source.orEmpty()).apply { couponResponseDataLiveData.postValue(this) }
    }

    /**
     * 获取结算描述
     * */
    private suspend fun requestSettleDesc(payType: PayType = PayType.NORMAL): ApiResponse<SettleDescResponse> {
        // NORMAL and SDK both map to "payment"; only NFC differs.
        val bizCode = when (payType) {
            PayType.NORMAL -> "payment"
            PayType.NFC -> "sm"
            else -> "payment"
        }
        val userInfo = CashBoxContext.getsInstance().userInfo
        val mchtNo = userInfo?.mchtNo ?: ""
        val userToken = userInfo?.userToken
        val source = userInfo?.source
        // mchtNo becomes empty when there is no user info, while token and source are passed on as
        // possibly null.
        val request = SettleDescBody(mchtNo, bizCode, userToken, source)
        return repository.requestSettleDesc(request).apply { _settleDescApiResponseFlow.value = this }
    }

    /**
     * Does nothing when the response has no riskControlInfo. It copies the five risk fields into
     * the application's user model, and the safe calls skip the write if the application or its
     * user model is null.
     */
    private fun updateRiskInfoToUserModel(response: SettleInfoResponse) {
        val riskControlInfo = response.riskControlInfo ?: return
        CashBoxApplication.instance
            ?.cashboxUserModel?.riskControlInfo = com.torderel.cashbox_net_lib.response.merchant.RiskControlInfo(
            minTradeAmount = riskControlInfo.minTradeAmount,
            riskStatus = riskControlInfo.riskStatus,
            maxTradeAmount = riskControlInfo.maxTradeAmount,
            maxS0DailyAmount = riskControlInfo.maxS0DailyAmount,
            s0MinTradeAmount = riskControlInfo.s0MinTradeAmount
        )
    }

    /**
     * 根据下标校验 [SettleItem] 是否可用
     * */
    suspend fun checkSettleItemIsAvailable(index: Int): Boolean = withContext(defaultDispatcher) {
        // An out-of-range index gives false. Otherwise it returns isShowFlagAvailable, and for an
        // unavailable S0 item with a qualifying error code it also publishes a copy to
        // _s0SettleNotAvailableFlow.
        getSettleItemInPaySettleInfoFlow(index)?.run {
            isShowFlagAvailable.apply {
                if (SettleType.S0.INSTANCE == type && checkS0NeedShowAuthDialog(this@run)) {
                    _s0SettleNotAvailableFlow.value = this@run.copy()
                }
            }
        } ?: false
    }

    /**
     * getOrNull returns null for an out-of-range index instead of throwing.
     */
    fun getSettleItemInPaySettleInfoFlow(index: Int) = _paySettleInfoFlow.value?.settleItems?.getOrNull(index)

    /**
     * 读取缓存的结算类型
     * */
    suspend fun loadLastChooseSettleType(): SettleType? = repository.loadLastChooseSettleType()

    /**
     * 根据输入的金额查询保险费用
     * */
    suspend fun queryInsuranceByInputMoney(payMoney: String?): InsuranceQuery = withContext(defaultDispatcher) {
        // Only a success response is used; an error or missing response leaves insuranceResponse
        // null, giving premium 0.0 and the default descriptions.
        val insurance = _insuranceApiResponseFlow.value as? ApiSuccessResponse<InsuranceResponse>
        val insuranceResponse = insurance?.body()

        // 输入金额换算为分，无法换算时按 0 处理
        val moneyFenStr = Util.toFenByYuan(payMoney).let { if (it.isNullOrEmpty()) "0" else it }
        // A converted value that is not numeric also falls back to 0.0.
        val inputMoney = moneyFenStr.toDoubleOrNull() ?: 0.0

        // 根据列表中对应 minFee 字段和 maxFee 字段来匹配 insuranceMoney
        val insuranceItemResponse = insuranceResponse?.responseBody?.find {
            val min = it.minFee ?: 0.0
            val max = it.maxFee ?: 0.0
            // Ranges are half-open [min, max). With ranges 0–10000 and 10000–50000, an input of
            // 10000 matches only the second. A missing maxFee counts as 0.0, so that item never
            // matches a non-negative amount.
            min <= inputMoney && inputMoney < max
        }

        // Fallback order: the matched item's T1 text, then the response-level desc, then
        // INSURANCE_DESC_TEXT_DEFAULT. The S0 text below follows the same order.
        val t1Desc = if (insuranceItemResponse?.insureT1Desc.isNullOrBlank()) {
            if (insuranceResponse?.desc.isNullOrBlank()) {
                INSURANCE_DESC_TEXT_DEFAULT
            } else {
                insuranceResponse?.desc
            }
        } else {
            insuranceItemResponse?.insureT1Desc
        }

        val s0Desc = if (insuranceItemResponse?.insureS0Desc.isNullOrBlank()) {
            if (insuranceResponse?.desc.isNullOrBlank()) {
                INSURANCE_DESC_TEXT_DEFAULT
            } else {
                insuranceResponse?.desc
            }
        } else {
            insuranceItemResponse?.insureS0Desc
        }

        return@withContext InsuranceQuery(
            insuranceItemResponse?.premium ?: 0.0,
            t1Desc ?: "",
            s0Desc ?: ""
        )
    }

    suspend fun refreshSnListToUserModel() {
        repository.refreshSnListToUserModel()
    }

    /**
     * 注册云闪付
     */
    fun requestCloudPayRegister() {
        // The token is read before launching and is empty when there is no user info; the register
        // result is not published anywhere.
        val userInfo = CashBoxContext.getsInstance().userInfo
        val token = userInfo?.userToken ?: ""
        viewModelScope.launch {
            repository.requestCloudPayRegister(token)
        }
    }

    /**
     * 查询商户云闪付注册状态
     */
    fun requestCloudPayRegisterStatus() {
        val userInfo = CashBoxContext.getsInstance().userInfo
        val token = userInfo?.userToken ?: ""
        viewModelScope.launch {
            // Only a success response updates cloudPayRegisterStatusLiveData; errors leave its
            // previous value in place.
            val apiResponse = repository.requestCloudPayRegisterStatus(token)
            (apiResponse as? ApiSuccessResponse<QueryRegisterStatusResponse>)?.run {
                val body = this@run.response.body()
                cloudPayRegisterStatusLiveData.postValue(body?.data)
            }
        }
    }

    /**
     * 请求保险
     * */
    suspend fun requestInsurance(): ApiResponse<InsuranceResponse> = repository.requestInsurance().apply { _insuranceApiResponseFlow.value = this }

    /**
     * 请求 多通道支付
     * */
    suspend fun requestReportPay(requestBody: ReportPayRequestBody): ApiResponse<ReportPayResponse> = repository.requestReportPay(requestBody)

    /**
     * 发起请求 获取结算信息
     * 同时请求 卡券数
     * 请求 关于结算相关的描述说明
     * */
    fun requestSettleInfo(payType: PayType = PayType.NORMAL) {
        // Each return path sets the load state to FINISHED, so START is paired with FINISHED
        // unless a call throws.
        viewModelScope.launch {
            _loadStateFlow.value = LoadState.START
            val settleInfoApiResponse = repository.requestSettleInfoForNormalType()
            // The raw response is published before parsing, whether it succeeded or not.
            _paySettleInfoResponseFlow.value = settleInfoApiResponse
            val responseData = (settleInfoApiResponse as? ApiSuccessResponse<SettleInfoResponse>)?.response?.body()
            // A failed request or empty body ends the load here, skipping coupons, insurance,
            // descriptions and preselection.
            if (responseData == null) {
                _loadStateFlow.value = LoadState.FINISHED
                return@launch
            }
            responseData.run {
                // Sorting must come before parsing so that PaySettle's item order, and every index
                // derived from it, follows the sorted list.
                val disorderResponseData = reSortSettleModeList(this)
                // 更新风控信息
                updateRiskInfoToUserModel(disorderResponseData)
                // 解析面板中需要展示的结算信息
                _paySettleInfoFlow.value = parsePaySettle(disorderResponseData)
                // 解析费率信息
                parseMultiFeeRateInfo(disorderResponseData)
            }

            // The coupon count is fetched only while no coupon has been chosen; once one is
            // chosen, this step is skipped.
            val couponApiResponse = if (chooseCouponLiveData.value == null) {
                // 需要优惠券，默认获取
                requestCouponCount()
            } else {
                null
            }
            Log.debug("优惠券 ApiResponse 是否有数据 : ${couponApiResponse != null}")

            // 获取保险
            val insurance = requestInsurance()
            Log.debug("保险 Response 是否有数据 : ${(insurance as? ApiSuccessResponse<InsuranceResponse>) != null}")

            val desc = requestSettleDesc(payType)
            Log.debug("描述 Response 是否有数据 : ${(desc as? ApiSuccessResponse<SettleDescResponse>) != null}")

            // Both lookups read the PaySettle published just above.
            val s0SettleItem = filterSettleItemFromFlow()
            val t1SettleItem = filterSettleItemFromFlow(SettleType.T1.INSTANCE)

            // A missing or unavailable S0 item leads to a T1 preselection, and the guide-layer
            // flow is left unchanged.
            if (s0SettleItem == null || !s0SettleItem.isShowFlagAvailable) {
                handleS0SettleItemNotAvailable(t1SettleItem, s0SettleItem)
                return@launch
            }

            // With S0 available: if the last successful type was S0, the guide is marked finished
            // and S0 is preselected via lastSettleType. Otherwise, if the guide was never shown,
            // S0 is preselected and the guide shown; if it was shown, the last type is
            // preselected, or S0 when there is none.
            val lastSettleType = repository.loadLastTradeSuccessSettleType()
            if (SettleType.S0.INSTANCE == lastSettleType) {
                repository.saveFinishedShowS0GuideLayerCache()
            } else {
                val isBefore = repository.loadIsBeforeShowS0GuideLayerCache()
                if (!isBefore) {
                    _chooseSettleItemIndexFlow.value = indexInSettleInfoFlow(s0SettleItem)
                    _isNeedShowS0GuideLayerFlow.value = true
                    _loadStateFlow.value = LoadState.FINISHED
                    return@launch
                }
            }
            _isNeedShowS0GuideLayerFlow.value = false
            if (lastSettleType != null) {
                // Matches by type name; -1 if the last type is no longer offered.
                _chooseSettleItemIndexFlow.value = indexInSettleInfoFlow(lastSettleType)
                _loadStateFlow.value = LoadState.FINISHED
            } else {
                _chooseSettleItemIndexFlow.value = indexInSettleInfoFlow(s0SettleItem)
                _loadStateFlow.value = LoadState.FINISHED
            }
        }
    }

    fun requestTokenTransformSession() {
        viewModelScope.launch {
            repository.requestTokenTransformSession()
        }
    }

    /**
     * 重置 [_s0SettleNotAvailableFlow]
     * */
    fun resets0SettleNotAvailableFlow() {
        _s0SettleNotAvailableFlow.value = null
    }

    fun saveFinishedShowS0GuideLayerCache() {
        viewModelScope.launch {
            repository.saveFinishedShowS0GuideLayerCache()
        }
    }

    /**
     * 记录上次选择的结算类型
     * */
    fun saveLastChooseSettleType(settleItem: SettleItem) {
        viewModelScope.launch {
            repository.saveLastChooseSettleType(settleItem)
        }
    }

    /**
     * 保存上次选择的费率信息
     * */
    suspend fun saveLastSelectFeeRate(currentFeeRateInfo: String?) {
        repository.saveLastSelectFeeRate(currentFeeRateInfo)
    }

    /**
     * 保存上次交易成功的结算类型
     * */
    suspend fun saveLastTradeSuccessSettleType(settleType: SettleType?) {
        // A null settle type is ignored and nothing is saved.
        repository.saveLastTradeSuccessSettleType(settleType ?: return)
    }

    /**
     * 更新选择的优惠券实体类
     * */
    fun updateChooseCouponLiveData(chooseCoupon: CouponEntity?) {
        // A null coupon is ignored, so the existing choice is kept; postValue updates the LiveData
        // asynchronously.
        chooseCoupon ?: return
        chooseCouponLiveData.postValue(chooseCoupon)
    }

    fun updateSelectFeeRateInfo(index: Int) {
        _currentSelectFeeRateInfoFlow.value = index
    }

    /**
     * 上传图片文件
     * */
    suspend fun uploadImageFile(imageFile: File, toAuth: String = "5"): ApiResponse<ImageUploadV1Response> = repository.uploadImageFile(imageFile, toAuth)

    /**
     * Unlike the SettleItem overload, this compares type names, returning the first match or -1
     * when there is no PaySettle or no match.
     */
    suspend fun indexInSettleInfoFlow(type: SettleType): Int = withContext(defaultDispatcher) {
        if (_paySettleInfoFlow.value?.settleItems == null) {
            return@withContext -1
        }
        _paySettleInfoFlow.value?.settleItems?.map { it.type?.name }?.indexOf(type.name) ?: -1
    }

    companion object {
        /**
         * Used for both T1 and S0 descriptions when neither the matched item nor the response
         * supplies one.
         */
        private const val INSURANCE_DESC_TEXT_DEFAULT = "到账延时,最高赔付800元"

        /**
         * 暂时未选择任何费率信息
         */
        const val SELECT_FEE_RATE_INFO_INDEX_DEFAULT = -1
    }
}
