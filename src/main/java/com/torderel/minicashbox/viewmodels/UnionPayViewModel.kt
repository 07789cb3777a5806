/*
 * Drives the UnionPay payment-code screens in two modes: passive, where the device shows a QR code
 * for the chosen bank card, and active, where a scanned merchant code is paid. Shared LiveData
 * fields hold each step's result, and later steps read their inputs from them, so calls must come
 * in order. Passive work runs only after startOpenStatusWork has stored a qualifying status and a
 * card has been chosen. It generates a code, fetches its attach info and regenerates the code
 * every 60 seconds. Active work runs updateActiveQrCode, then queryOrderInfo, then activePay,
 * which chains a market-info query, the payment and status polling.
 */
package com.torderel.minicashbox.viewmodels

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torderel.cashbox.repository.sdk.DeviceRepository
import com.torderel.cashbox.repository.sdk.loadDeviceId
import com.torderel.cashbox_net_lib_v1.request.paymentcode.GetAttachInfoRequestBody
import com.torderel.cashbox_net_lib_v1.request.paymentcode.ActivePayRequestBody
import com.torderel.cashbox_net_lib_v1.request.paymentcode.GenerateQrCodeRequestBody
import com.torderel.cashbox_net_lib_v1.request.paymentcode.PassivePayRequestBody
import com.torderel.cashbox_net_lib_v1.request.paymentcode.QueryMarketInfoBody
import com.torderel.cashbox_net_lib_v1.request.paymentcode.QueryOrderInfoRequestBody
import com.torderel.cashbox_net_lib_v1.request.paymentcode.QueryOrderStatusRequestBody
import com.torderel.cashbox_net_lib_v1.response.Success0Response
import com.torderel.cashbox_net_lib_v1.response.file.UploadFileResponse
import com.torderel.cashbox_net_lib_v1.response.paymentcode.ActivePayResponse
import com.torderel.cashbox_net_lib_v1.response.paymentcode.CardListResponse
import com.torderel.cashbox_net_lib_v1.response.paymentcode.CardListResponse.CardItem
import com.torderel.cashbox_net_lib_v1.response.paymentcode.CardMaxNumResponse
import com.torderel.cashbox_net_lib_v1.response.paymentcode.CheckPayPasswordResponse
import com.torderel.cashbox_net_lib_v1.response.paymentcode.GenerateQrCodeResponse
import com.torderel.cashbox_net_lib_v1.response.paymentcode.GetAttachInfoResponse
import com.torderel.cashbox_net_lib_v1.response.paymentcode.PassivePayResponse
import com.torderel.cashbox_net_lib_v1.response.paymentcode.QueryMarketInfoResponse
import com.torderel.cashbox_net_lib_v1.response.paymentcode.QueryOrderInfoResponse
import com.torderel.cashbox_net_lib_v1.response.paymentcode.UnionCodeOpenStatusResponse
import com.torderel.commonlib.logger.Log
import com.torderel.commonlib.network.response.ApiResponse
import com.torderel.commonlib.network.response.ApiSuccessResponse
import com.torderel.commonlib.utils.EncryptUtils
import com.torderel.minicashbox.di.IoDispatcher
import com.torderel.minicashbox.di.MainDispatcher
import com.torderel.minicashbox.repository.UnionPayRepository
import com.torderel.minicashbox.repository.UploadFileRepository
import com.torderel.openplatform.box.CashBoxContext
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.torderel.minicashbox.repository.activePay
import com.torderel.minicashbox.repository.cardList
import com.torderel.minicashbox.repository.generateQrCode
import com.torderel.minicashbox.repository.getAttachInfo
import com.torderel.minicashbox.repository.passivePay
import com.torderel.minicashbox.repository.queryOrderInfo
import com.torderel.minicashbox.repository.queryOrderStatus
import com.torderel.minicashbox.repository.requestCardMaxNum
import com.torderel.minicashbox.repository.requestCheckPayPassword
import com.torderel.minicashbox.repository.requestClearFaceValidity
import com.torderel.minicashbox.repository.requestQueryMarketInfo
import com.torderel.minicashbox.repository.unionCodeOpenStatus

/**
 * The injected IO and main dispatchers are the only contexts the coroutines switch between, so
 * tests can swap both.
 */
@Suppress("MemberVisibilityCanBePrivate", "PrivatePropertyName")
class UnionPayViewModel(
    internal val repository: UnionPayRepository,
    private val uploadFileRepository: UploadFileRepository,
    private val deviceRepository: DeviceRepository,
    @IoDispatcher private val ioDispatcher: CoroutineContext,
    @MainDispatcher internal val mainDispatcher: CoroutineDispatcher
) : ViewModel() {

    /**
     * checkOpenStatusByLiveData reads the latest value, so passive QR work stays off until
     * startOpenStatusWork has stored a successful response here.
     */
    val openStatusLiveData = MutableLiveData<ApiResponse<UnionCodeOpenStatusResponse>>()
    val cardListLiveData = MutableLiveData<List<CardItem>>()
    val chooseBankCardLiveData = MutableLiveData<CardItem>()
    val passiveQrCodeLiveData = MutableLiveData<ApiResponse<GenerateQrCodeResponse>>()
    val passiveAttachInfoLiveData = MutableLiveData<ApiResponse<GetAttachInfoResponse>>()
    val payModelLiveData = MutableLiveData<PayModel>()
    val passivePayResultLiveData = MutableLiveData<ApiResponse<PassivePayResponse>>()
    val activeOrderInfoLiveData = MutableLiveData<ApiResponse<QueryOrderInfoResponse>>()
    /**
     * Mirrors only the successful body of activeOrderInfoLiveData and becomes null on failure;
     * updateQueryOrderInfoResponse can also set it directly, and the market-info and active-pay
     * requests read their order data from it.
     */
    val activeOrderInfoDataLiveData = MediatorLiveData<QueryOrderInfoResponse>()
    val activePayResultLiveData = MutableLiveData<ApiResponse<ActivePayResponse>>()
    var activeMarketInfoLiveData = MutableLiveData<ApiResponse<QueryMarketInfoResponse>>()
    val activePayInfoLiveData = MutableLiveData<ActivePayInfo>()
    /**
     * Holds the scanned merchant code, sent as txnNo by queryOrderInfo and as qrCode by the active
     * payment.
     */
    private val activeQrCodeLiveData = MutableLiveData<String>()
    /**
     * Holds the plain password, never blank; it is hashed with MD5 only while a pay request body
     * is built.
     */
    private val payPasswordLiveData = MutableLiveData<String>()
    /**
     * Kept so cancelPassiveQrValidTimeWork can stop an in-flight attach-info request together with
     * the countdown.
     */
    private var passiveAttachInfoJob: Job? = null
    /**
     * Non-null while a QR countdown is running; startPassiveQrValidTimeWork cancels any earlier
     * one before replacing it.
     */
    internal var passiveQrValidTimeJob: Job? = null

    init {
        // Uses let rather than ?.let, so a failed or null response also sets the mirrored value to
        // null instead of keeping the old body.
        activeOrderInfoDataLiveData.addSource(activeOrderInfoLiveData) { response ->
            ((response as? ApiSuccessResponse<*>)?.response?.body() as? QueryOrderInfoResponse)
                .let { activeOrderInfoDataLiveData.value = it }
        }
    }

    fun startOpenStatusWork() {
        viewModelScope.launch {
            val response = repository.unionCodeOpenStatus()
            openStatusLiveData.value = response
        }
    }

    /**
     * Tells whether passive QR generation may start, using only the cached status response; a
     * missing or failed response counts as not open.
     */
    private fun checkOpenStatusByLiveData(): Boolean {
        val unionCodeOpenStatusResponse =
            (openStatusLiveData.value as? ApiSuccessResponse<*>)?.response?.body() as? UnionCodeOpenStatusResponse
        val openStatus = unionCodeOpenStatusResponse?.data ?: return false
        // All three must hold: QR status true, password status true and at least one card, with a
        // null count treated as zero.
        return openStatus.qrCodeStatus == true &&
                openStatus.passwordStatus == true &&
                (openStatus.cardCount ?: 0) > 0
    }

    /**
     * Falls back to an empty token when no user is logged in, so requests still get built.
     */
    private fun userToken() = CashBoxContext.getsInstance().userInfo?.userToken ?: ""

    fun requestCardList() {
        viewModelScope.launch {
            val response = repository.cardList()
            val unionCodeCardListResponse = (response as? ApiSuccessResponse<*>)?.response?.body()
            val cardList = (unionCodeCardListResponse as? CardListResponse)?.data
            // A failed response and an empty list both publish an empty list, so observers always
            // get a non-null value.
            cardListLiveData.value = if (cardList.isNullOrEmpty()) {
                emptyList()
            } else {
                cardList
            }
            // An existing choice is kept, so refreshing the list never overrides a card the user
            // already picked.
            if (chooseBankCardLiveData.value != null || cardList.isNullOrEmpty()) return@launch
            // Takes the first card that passes the UnionPayViewModelRequestCardListDefaultCardItem
            // filter, else the first card; choosing it also starts passive QR generation.
            val cardItem = cardList
                .asSequence()
                .filter(UnionPayViewModelRequestCardListDefaultCardItem)
                .firstOrNull().let { it ?: cardList.first() }
            updateChooseBankCard(cardItem)
        }
    }

    suspend fun requestCardMaxNum(): ApiResponse<CardMaxNumResponse> {
        return repository.requestCardMaxNum()
    }

    suspend fun requestCheckPayPassword(password: String): ApiResponse<CheckPayPasswordResponse> {
        return repository.requestCheckPayPassword(password)
    }

    suspend fun uploadFaceFile(filePath: String): ApiResponse<UploadFileResponse> {
        return uploadFileRepository.uploadFile(userToken(), filePath)
    }

    fun requestClearFaceValidity() {
        viewModelScope.launch {
            repository.requestClearFaceValidity()
        }
    }

    /**
     * Runs setOpenStatusRequest inside viewModelScope and awaits it, so the request is cancelled,
     * and await throws, when the ViewModel is cleared.
     */
    suspend fun setOpenStatus(openStatus: String): ApiResponse<Success0Response> =
        viewModelScope.async {
            return@async setOpenStatusRequest(openStatus)
        }.await()

    /**
     * Uses the same selection as requestCardList but neither publishes nor chooses the card;
     * returns null when the request fails or the list is empty.
     */
    suspend fun requestDefaultCard(): CardItem? {
        val response = repository.cardList()
        val unionCodeCardListResponse = (response as? ApiSuccessResponse<*>)?.response?.body()
        val cardList = (unionCodeCardListResponse as? CardListResponse)?.data
        if (cardList.isNullOrEmpty()) return null
        return cardList
            .asSequence()
            .filter(UnionPayViewModelRequestDefaultCardDefaultCardItem)
            .firstOrNull().let { it ?: cardList.first() }
    }

    /**
     * Waits for the fixed PASSIVE_QR_VALID_TIME rather than the server's qrValidTime, which only
     * decides whether the countdown starts at all.
     */
    private fun startPassiveQrValidTimeWork() {
        cancelPassiveQrValidTimeWork()
        passiveQrValidTimeJob = viewModelScope.launch {
            var elapsedSeconds = 0
            withContext(ioDispatcher) {
                // 二维码有效期倒计时结束后重新生成二维码
                while (elapsedSeconds < PASSIVE_QR_VALID_TIME) {
                    delay(DELAY_REQUEST_TIME)
                    elapsedSeconds++
                }
                // startPassiveWork writes LiveData with setValue, so it must run on the main
                // dispatcher.
                withContext(mainDispatcher) {
                    startPassiveWork()
                }
            }
            passiveQrValidTimeJob = null
        }
    }

    /**
     * Stops the passive QR-code jobs until startPassiveWork runs again.
     */
    fun pausePassiveWorks() = cancelPassiveQrValidTimeWork()

    /**
     * Cancels both passive jobs, but only the countdown reference is cleared; the attach-info job
     * is replaced the next time it is launched.
     */
    internal fun cancelPassiveQrValidTimeWork() {
        try {
            passiveAttachInfoJob?.cancel()
            passiveQrValidTimeJob?.cancel()
        } catch (e: Exception) {
            Log.error(e, e.message)
        }
        passiveQrValidTimeJob = null
    }

    /**
     * 刷新选择的银行卡
     */
    fun updateChooseBankCard(card: CardItem) {
        chooseBankCardLiveData.value = card
        // Changing the card makes the shown QR code stale, so a new one is generated at once.
        startPassiveWork()
    }

    /**
     * 更新支付方式
     */
    fun updatePayModel(model: PayModel) {
        payModelLiveData.value = model
    }

    fun updateActiveQrCode(qrCode: String?) {
        // Null becomes an empty string, which the order query and payment then send as the code.
        activeQrCodeLiveData.value = qrCode ?: ""
    }

    /**
     * 更新支付密码
     */
    fun updatePayPassword(payPassword: String?) {
        payPasswordLiveData.value = if (payPassword.isNullOrBlank()) "" else payPassword
    }

    /**
     * Generates the passive QR code for the chosen card, restarts the countdown when the code has
     * a validity time and then loads attach info; returns without effect when the open status does
     * not qualify.
     */
    fun startPassiveWork() {
        if (!checkOpenStatusByLiveData()) return
        // The token is read before launching, so the request uses the user logged in at call time.
        val userToken = CashBoxContext.getsInstance().userInfo?.userToken ?: ""
        viewModelScope.launch {
            val loadDeviceId = deviceRepository.loadDeviceId()
            // Without a chosen card no code is requested and the earlier QR response stays
            // published.
            val cardId = chooseBankCardLiveData.value?.id ?: return@launch
            val generateQrCodeRequestBody = GenerateQrCodeRequestBody(
                cardId,
                userToken,
                loadDeviceId
            )
            val response = repository.generateQrCode(generateQrCodeRequestBody)
            // Failed responses are published too, so the screen can show the error.
            passiveQrCodeLiveData.value = response
            val generateQrCodeResponse =
                (passiveQrCodeLiveData.value as? ApiSuccessResponse<*>)?.response?.body() as? GenerateQrCodeResponse
            val generateQrCodeResponseData = generateQrCodeResponse?.data ?: return@launch
            // 开始倒计时有效时间
            if ((generateQrCodeResponseData.qrValidTime ?: "0").toInt() > 0) {
                startPassiveQrValidTimeWork()
            }
            // 获取被扫模式属性信息
            requestPassiveAttachInfo(generateQrCodeResponseData)
        }
    }

    private fun requestPassiveAttachInfo(generateQrCodeResponseData: GenerateQrCodeResponse.Data) {
        val userToken = userToken()
        passiveAttachInfoJob = viewModelScope.launch {
            withContext(ioDispatcher) {
                // A missing order number is sent as an empty string rather than skipping the
                // request.
                val response = repository.getAttachInfo(GetAttachInfoRequestBody(generateQrCodeResponseData.orderNo ?: "", userToken))
                withContext(mainDispatcher) {
                    passiveAttachInfoLiveData.value = response
                }
            }
        }
    }

    /**
     * Pays the order of the currently shown passive QR code with the chosen card and hashed
     * password, then queries the order status once.
     */
    fun passivePay() {
        val userToken = userToken()
        val generateQrCodeResponse =
            (passiveQrCodeLiveData.value as? ApiSuccessResponse<*>)?.body() as? GenerateQrCodeResponse
        val orderNo = generateQrCodeResponse?.data?.orderNo ?: ""
        viewModelScope.launch {
            val requestBody = createPassivePayRequestBody(orderNo)
            val response = repository.passivePay(requestBody)
            passivePayResultLiveData.value = response
            // The order status is queried only after a successful pay response.
            if (response !is ApiSuccessResponse<*>) return@launch
            withContext(ioDispatcher) {
                // 支付成功后查询订单状态，成功则停止二维码倒计时
                val orderStatusResponse = repository.queryOrderStatus(QueryOrderStatusRequestBody(userToken, orderNo))
                // Any successful status response stops the QR refresh; the status value in its
                // body is not checked here.
                if (orderStatusResponse is ApiSuccessResponse<*>) {
                    withContext(mainDispatcher) {
                        cancelPassiveQrValidTimeWork()
                    }
                }
            }
        }
    }

    private suspend fun createPassivePayRequestBody(orderNo: String): PassivePayRequestBody {
        val userToken = userToken()
        val serialNum = deviceRepository.loadDeviceId()
        // A blank password is sent as an empty string; otherwise the MD5 string of it, or empty if
        // hashing yields null.
        val payPassword = payPasswordLiveData.value.let { payPassword ->
            when {
                payPassword.isNullOrBlank() -> ""
                else -> EncryptUtils.encryptMD5ToString(payPassword) ?: ""
            }
        }
        val cardId = chooseBankCardLiveData.value?.id ?: ""
        return PassivePayRequestBody(
            payPassword,
            orderNo,
            userToken,
            cardId,
            serialNum
        )
    }

    /**
     * Must run on the main thread because it sets LiveData values directly; the scanned code is
     * sent as the transaction number.
     */
    suspend fun queryOrderInfo(): ApiResponse<QueryOrderInfoResponse> {
        val userInfo = CashBoxContext.getsInstance().userInfo
        val userToken = userInfo?.userToken ?: ""
        val txnNo = activeQrCodeLiveData.value ?: ""
        val request = QueryOrderInfoRequestBody(userToken, txnNo)
        val response = repository.queryOrderInfo(request)
        activeOrderInfoLiveData.value = response
        // A successful body means active mode has an order, so the passive QR countdown and
        // attach-info request are stopped.
        if (response is ApiSuccessResponse<*>) {
            (response.response.body() as? QueryOrderInfoResponse)?.apply {
                cancelPassiveQrValidTimeWork()
            }
        }
        return response
    }

    /**
     * 动态码支付
     */
    fun activePay() {
        // Each step stops silently on failure: no order data or failed market info, failed
        // payment, missing status, or a status other than "1".
        viewModelScope.launch {
            val marketInfoResponse = requestQueryMarketInfo() ?: return@launch
            if (marketInfoResponse !is ApiSuccessResponse) return@launch
            val response = requestActivePayApi(marketInfoResponse)
            if (response !is ApiSuccessResponse<*>) return@launch
            // Only status "1" in the payment response leads to status polling; other values end
            // the flow with the payment result already published.
            val status = (response.response.body() as? ActivePayResponse)?.data?.status ?: return@launch
            if (status != "1") return@launch
            val userToken = userToken()
            val orderNo = (response.response.body() as? ActivePayResponse)?.data?.outOrderNo ?: ""
            val request = QueryOrderStatusRequestBody(userToken, orderNo)
            // 开始查询支付结果
           withContext(ioDispatcher) {
               // queryOrderStatus publishes with postValue, which is why it can poll on the IO
               // dispatcher.
               queryOrderStatus(request)
           }
        }
    }

    /**
     * 主动扫码
     * Step1: 请求营销券信息
     * Step2: 请求参与营销券的扫码
     * Step3: 查询主扫结果
     */
    private suspend fun requestActivePayApi(marketInfoResponse: ApiSuccessResponse<QueryMarketInfoResponse>): ApiResponse<ActivePayResponse> {
        // Builds the active payment from the order info, the first item of the market info and the
        // cached card, code and password, then publishes the result.
        val userToken = userToken()
        val outTxnNo = getActiveTxnNo()
        val txnAmt = getActiveTxnAmt()
        val activePayMarketInfo = marketInfoResponse.response.body()
        val couponInfo = activePayMarketInfo?.data?.couponInfo
        // Only the first parsed marketing item is applied; with none, the discount is "0".
        val itemMarketInfo = activePayMarketInfo?.fromJsonToItemMarketInfoList()?.firstOrNull()
        val offstAmt = itemMarketInfo?.offstAmt ?: "0"
        // Both amounts are parsed as integers; for example txnAmt "1000" and offstAmt "200" give a
        // payable amount of 800.
        val activePayTxnAmt = txnAmt.toInt() - offstAmt.toInt()
        val password = payPasswordLiveData.value.let { payPassword ->
            when {
                payPassword.isNullOrBlank() -> ""
                else -> EncryptUtils.encryptMD5ToString(payPassword) ?: ""
            }
        }
        val orderInfo = activeOrderInfoLiveData.value as? ApiSuccessResponse<*>
        val queryOrderInfoResponse = orderInfo?.body() as? QueryOrderInfoResponse
        val payeeInfo = queryOrderInfoResponse?.data?.payeeInfo
        val serialNum = deviceRepository.loadDeviceId()
        val qrCode = activeQrCodeLiveData.value ?: ""
        val cardId = chooseBankCardLiveData.value?.id ?: ""
        val requestBody = ActivePayRequestBody(
            userToken,
            qrCode,
            outTxnNo,
            couponInfo ?: "",
            txnAmt,
            activePayTxnAmt.toString(),
            cardId,
            serialNum,
            password,
            payeeInfo ?: ""
        )
        val paySuccess = repository.activePay(requestBody)
        // The amount summary is published only for a successful response with a body; the raw
        // result is published in every case.
        if (paySuccess is ApiSuccessResponse<*> && paySuccess.body() != null) {
            activePayInfoLiveData.value =
                ActivePayInfo(activePayTxnAmt, itemMarketInfo, txnAmt.toInt())
        }
        activePayResultLiveData.value = paySuccess
        return paySuccess
    }

    private suspend fun requestQueryMarketInfo(): ApiResponse<QueryMarketInfoResponse>? {
        // Without a successful order-info body there is nothing to price, so null is returned and
        // activePay stops.
        val order = activeOrderInfoDataLiveData.value ?: return null
        val queryOrderInfoData = order.data ?: return null
        val userToken = CashBoxContext.getsInstance().userInfo?.userToken ?: ""
        val txnNo = queryOrderInfoData.txnNo ?: ""
        // A missing amount is sent as an empty string here, while getActiveTxnAmt falls back to
        // "0" for the payment itself.
        val txnAmt = queryOrderInfoData.txnAmt ?: ""
        val cardId = chooseBankCardLiveData.value?.id ?: ""
        val serialNum = deviceRepository.loadDeviceId()
        val payeeInfo = queryOrderInfoData.payeeInfo ?: ""
        val queryMarketInfoBody = QueryMarketInfoBody(txnNo, txnAmt, cardId, serialNum, userToken, payeeInfo)
        val queryMarketInfoResponse = repository.requestQueryMarketInfo(queryMarketInfoBody)
        activeMarketInfoLiveData.value = queryMarketInfoResponse
        return queryMarketInfoResponse
    }

    private fun getActiveTxnNo(): String {
        return activeOrderInfoDataLiveData.value?.data?.txnNo ?: ""
    }

    private fun getActiveTxnAmt(): String {
        return activeOrderInfoDataLiveData.value?.data?.txnAmt ?: "0"
    }

    /**
     * Polls the order status once a second until a successful response carries a status other than
     * "1", or until ACTIVE_PAY_MAX_FAILED_REQUEST failed responses.
     */
    internal suspend fun queryOrderStatus(queryOrderStatusRequestBody: QueryOrderStatusRequestBody) {
        var retryTimes = 0
        // The first query also waits one second, giving the payment time to settle.
        delay(DELAY_REQUEST_TIME)
        var response = repository.queryOrderStatus(queryOrderStatusRequestBody)
        while (true) {
            if (response is ApiSuccessResponse<*>) {
                // Every successful response is posted, so observers see each intermediate status.
                activePayResultLiveData.postValue(response)
                val data = (response.response.body() as? ActivePayResponse)?.data
                // A missing body or data counts as a final status, since null is not "1".
                if (data?.status != "1") return
            } else if (++retryTimes >= ACTIVE_PAY_MAX_FAILED_REQUEST) {
                activePayResultLiveData.postValue(response)
                return
            }
            delay(DELAY_REQUEST_TIME)
            response = repository.queryOrderStatus(queryOrderStatusRequestBody)
        }
    }

    /**
     * Returns the payee name for the current mode: parsed from payeeInfo in active mode, or the
     * attach-info name in passive mode; null when no mode is set or the data is missing.
     */
    fun getOrderInfoName(): String? {
        val payModel = payModelLiveData.value ?: return null
        if (payModel == PayModel.ACTIVE) {
            val orderInfo = activeOrderInfoLiveData.value as? ApiSuccessResponse<*>
            val queryOrderInfoResponse = orderInfo?.response?.body() as? QueryOrderInfoResponse
            val payeeInfo = queryOrderInfoResponse?.data?.payeeInfo ?: return null
            if (payeeInfo.isNullOrBlank()) {
                return null
            }
            // For example "id=7&name=Tea&x=1" yields "Tea"; a string with no "&" after the name,
            // such as "name=Tea", does not match and is returned whole.
            return if (NAME_PAYEE_INFO_REGEX.containsMatchIn(payeeInfo)) {
                NAME_PAYEE_INFO_REGEX.find(payeeInfo)?.groups?.get(1)?.value
            } else {
                payeeInfo
            }
        } else {
            // Any mode other than ACTIVE reads the passive attach info.
            val passiveAttach = passiveAttachInfoLiveData.value as? ApiSuccessResponse<*>
            val passiveAttachResponse = passiveAttach?.response?.body() as? GetAttachInfoResponse
            return passiveAttachResponse?.data?.name
        }
    }

    /**
     * Bypasses the mediator's source, so the value stays until activeOrderInfoLiveData emits
     * again.
     */
    fun updateQueryOrderInfoResponse(response: QueryOrderInfoResponse) {
        activeOrderInfoDataLiveData.value = response
    }

    fun clearChooseBankCard() {
        chooseBankCardLiveData.value = null
    }

    fun clearPassiveAttachInfo() {
        passiveAttachInfoLiveData.value = null
    }

    /**
     * Setting the source to null also nulls the mediator through its observer; the explicit reset
     * covers values set by updateQueryOrderInfoResponse.
     */
    fun clearActiveOrderInfoLiveData() {
        activeOrderInfoLiveData.value = null
        activeMarketInfoLiveData.value = null
        activeOrderInfoDataLiveData.value = null
    }

    enum class PayModel {
        ACTIVE,
        PASSIVE
    }

    /**
     * txnAmt is the amount after the discount and originAmt the order amount before it, both
     * parsed as integers.
     */
    data class ActivePayInfo(
        var txnAmt: Int,
        var couponInfo: QueryMarketInfoResponse.ItemMarketInfo?,
        var originAmt: Int
    )

    companion object {
        /**
         * The capture takes everything after the last "name=" up to the next "&", which must be
         * present for a match.
         */
        private const val NAME_PAYEE_INFO_REGEX_PATTERN = ".*name=([^&]*)&.*"
        private val NAME_PAYEE_INFO_REGEX = NAME_PAYEE_INFO_REGEX_PATTERN.toRegex()
        /**
         * One second: the step for both the QR countdown and the status polling interval.
         */
        private const val DELAY_REQUEST_TIME = 1000L
        /**
         * Number of failed status responses after which polling gives up.
         */
        private const val ACTIVE_PAY_MAX_FAILED_REQUEST = 3
        /**
         * Number of one-second steps before a passive QR code is regenerated.
         */
        private const val PASSIVE_QR_VALID_TIME = 60
    }
}
