/*
 * Routes payment data between a local store and a remote API. Most methods hand their arguments
 * straight to one of the two data sources. The two that add logic read the logged-in user from
 * CashBoxContext. requestTokenTransformSession sends that user's token only when the login source
 * is "cashbox". refreshSnListToUserModel runs the token call, then fetches the payment device
 * list, then writes the resulting boxes back onto the same user object.
 */
package com.torderel.minicashbox.repository

import com.torderel.cashbox_net_lib.model.SettleItem
import com.torderel.cashbox_net_lib.model.SettleType
import com.torderel.cashbox_net_lib.request.pay.ReportPayRequestBody
import com.torderel.cashbox_net_lib.request.pay.TokenTransformSessionBody
import com.torderel.cashbox_net_lib.request.pay.TransactionCertificateBody
import com.torderel.cashbox_net_lib.response.pay.PaymentDeviceListResponse
import com.torderel.cashbox_net_lib_v1.request.pay.SettleDescBody
import com.torderel.commonlib.di.DefaultDispatcher
import com.torderel.commonlib.network.response.ApiResponse
import com.torderel.commonlib.network.response.ApiSuccessResponse
import com.torderel.minicashbox.datasource.local.PayDataSource
import com.torderel.minicashbox.datasource.remote.PayDataSource as PayRemoteDataSource
import com.torderel.openplatform.box.CashBoxContext
import com.torderel.openplatform.model.BoxModel
import java.io.File
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class PayRepository(
    private val local: PayDataSource,
    private val remote: PayRemoteDataSource,
    @DefaultDispatcher
    private val defaultDispatcher: CoroutineDispatcher
) {

    suspend fun saveLastTradeSuccessSettleType(type: SettleType) = local.saveLastTradeSuccessSettleType(type)
    suspend fun loadLastTradeSuccessSettleType(): SettleType? = local.loadLastTradeSuccessSettleType()
    suspend fun saveLastChooseSettleType(item: SettleItem) = local.saveLastChooseSettleType(item)
    suspend fun loadLastChooseSettleType(): SettleType? = local.loadLastChooseSettleType()
    suspend fun requestSettleInfoForNormalType() = remote.requestSettleInfoForNormalType()
    suspend fun requestCloudPayRegister(sn: String) = remote.requestCloudPayRegister(sn)
    suspend fun requestCloudPayRegisterStatus(sn: String) = remote.requestCloudPayRegisterStatus(sn)
    suspend fun requestInsurance() = remote.requestInsurance()
    suspend fun requestCouponCount(sn: String, couponType: String) = remote.requestCouponCount(sn, couponType)
    suspend fun requestUploadTcData(body: TransactionCertificateBody) = remote.requestUploadTcData(body)
    suspend fun loadAllTcData() = local.loadAllTcData()
    suspend fun saveTcData(data: TransactionCertificateBody.Data) = local.saveTcData(data)
    suspend fun deleteTcDataByOrderSerial(orderSerials: List<String>) = local.deleteTcDataByOrderSerial(orderSerials)
    suspend fun loadIsBeforeShowS0GuideLayerCache() = local.loadIsBeforeShowS0GuideLayerCache()
    suspend fun saveFinishedShowS0GuideLayerCache() = local.saveFinishedShowS0GuideLayerCache()
    suspend fun loadLastSelectFeeRate() = local.loadLastSelectFeeRate()
    suspend fun saveLastSelectFeeRate(rate: String?) = local.saveLastSelectFeeRate(rate)
    /**
     * The file type defaults to "5" when the caller gives none.
     */
    suspend fun uploadImageFile(
        file: File,
        fileType: String = "5"
    ) = remote.uploadImageFile(file, fileType)

    suspend fun saveTusnAndSnKeyWriteResult(tuSn: String, isWritten: Boolean) = local.saveTusnAndSnKeyWriteResult(tuSn, isWritten)
    suspend fun loadTusnAndSnKeyWriteResult(tuSn: String): Boolean = local.loadTusnAndSnKeyWriteResult(tuSn)
    suspend fun requestSettleDesc(body: SettleDescBody) = remote.requestSettleDesc(body)
    suspend fun requestUpgradeBindTuSn(tuSn: String) = remote.requestUpgradeBindTuSn(tuSn)
    suspend fun requestGetUpgradeDeviceSecret(tuSn: String, sn: String) = remote.requestGetUpgradeDeviceSecret(tuSn, sn)
    /**
     * Runs on the default dispatcher and yields null when no user is logged in or when the user's
     * source is anything other than "cashbox"; otherwise it yields the remote response.
     */
    suspend fun requestTokenTransformSession() = withContext(defaultDispatcher) {
        CashBoxContext.getsInstance().userInfo?.let { loginInfo ->
            if (loginInfo.source != "cashbox") {
                return@withContext null
            }
            // A null user token is sent as an empty string; the `with(...) { this }` block just
            // returns the Body it was given.
            val body = TokenTransformSessionBody(
                with(TokenTransformSessionBody.Body(loginInfo.userToken.orEmpty())) { this }
            )
            remote.requestTokenTransformSession(body)
        }
    }

    /**
     * Private, and called only from refreshSnListToUserModel.
     */
    private suspend fun requestPaymentDeviceList(): ApiResponse<PaymentDeviceListResponse> {
        return remote.requestPaymentDeviceList()
    }

    /**
     * The token-transform result is discarded, so this only fixes the order: the session request
     * finishes before the device list is requested.
     */
    suspend fun refreshSnListToUserModel() {
        requestTokenTransformSession()
        val response = requestPaymentDeviceList()
        withContext(defaultDispatcher) {
            (response as? ApiSuccessResponse<PaymentDeviceListResponse>)?.body()?.boxList
                ?.filter { !it.snNo.isNullOrEmpty() }
                ?.map { BoxModel(it.snNo, it.tuSn) } ?: emptyList()
        }.let {
            // When no user is logged in, the safe call skips the assignment and the computed list
            // is lost.
            CashBoxContext.getsInstance().userInfo?.boxList = it.toList()
        }
    }

    suspend fun requestReportPay(body: ReportPayRequestBody) = remote.requestReportPay(body)
}
