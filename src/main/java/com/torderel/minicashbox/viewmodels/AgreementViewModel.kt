/*
 * Decides whether the user must sign the login (entry) agreement or the third-party service
 * agreement, and submits consent, all through AgreementRepository. For the login agreement,
 * requestLoginAgreementInfo first trusts a locally cached signed result if it is younger than
 * SIGN_AGAIN_WAIT_MILLIS; otherwise it asks the backend, publishes the verdict to
 * checkNeedSignLoginAgreementFlow, and when signing is needed also publishes the response body to
 * needSignLoginAgreementResponseBodyFlow. A signed backend result refreshes the cache. The
 * third-party check and submit return their results directly, and the signing flag stops
 * overlapping submits.
 */
package com.torderel.minicashbox.viewmodels

import androidx.annotation.Keep
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torderel.cashbox_net_lib.request.agreement.hexiaoquan.AgreementInfoRequestBody
import com.torderel.cashbox_net_lib.request.agreement.hexiaoquan.SubmitAgreementInfoRequestBody
import com.torderel.cashbox_net_lib.response.BaseSuccess1Response
import com.torderel.cashbox_net_lib.response.agreement.hexiaoquan.GetAgreementInfoResponse
import com.torderel.commonlib.logger.Log
import com.torderel.commonlib.network.response.ApiErrorResponse
import com.torderel.commonlib.network.response.ApiResponse
import com.torderel.commonlib.network.response.ApiSuccessResponse
import com.torderel.commonlib.utils.GsonUtils
import com.torderel.minicashbox.datasource.local.LocalLoginAgreementInfo
import com.torderel.minicashbox.repository.AgreementRepository
import com.torderel.minicashbox.utils.AgreementSignManager
import com.torderel.minicashbox.utils.AgreementSignManager.AgreementStatus
import com.torderel.openplatform.model.UserModel
import com.torderel.openplatform.box.CashBoxContext
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import com.torderel.minicashbox.repository.loadLoginAgreement
import com.torderel.minicashbox.repository.requestGetAgreementInfo
import com.torderel.minicashbox.repository.requestSubmitAgreementInfo
import com.torderel.minicashbox.repository.saveLoginAgreement

class AgreementViewModel(private val repository: AgreementRepository) : ViewModel() {
    private val _checkNeedSignLoginAgreementFlow = MutableStateFlow<SignLoginAgreementData?>(null)
    val checkNeedSignLoginAgreementFlow: MutableStateFlow<SignLoginAgreementData?> = _checkNeedSignLoginAgreementFlow
    private val _needSignLoginAgreementResponseBodyFlow = MutableStateFlow<GetAgreementInfoResponse?>(null)
    val needSignLoginAgreementResponseBodyFlow: MutableStateFlow<GetAgreementInfoResponse?> = _needSignLoginAgreementResponseBodyFlow
    /**
     * Returns agreementUrl only when the entry agreement status is "0"; any other status, an error
     * response or a missing body yields null.
     */
    suspend fun checkIsNeedSignForChangeProduct(): String? = coroutineScope {
        val cashBoxApplication = CashBoxContext.getsInstance()
        val userInfo = cashBoxApplication.userInfo
        val getAgreementInfoRequestBody = AgreementInfoRequestBody(
            source = userInfo?.source,
            userId = userInfo?.userId,
            groupType = "entry",
            itemKey = "entry",
            userToken = userInfo?.userToken
        )

        val apiResponse = requestGetAgreementInfo(getAgreementInfoRequestBody)
        val successResponse: ApiSuccessResponse<GetAgreementInfoResponse>? = (apiResponse as? ApiSuccessResponse)
        val getAgreementInfoResponse: GetAgreementInfoResponse? = successResponse?.body()
        if (getAgreementInfoResponse?.data?.agreementStatus == "0") {
            return@coroutineScope getAgreementInfoResponse.data?.agreementUrl
        }
        null
    }
    /**
     * 请求协议结果
     */
    suspend fun requestGetAgreementInfo(body: AgreementInfoRequestBody): ApiResponse<GetAgreementInfoResponse> {
        return repository.requestGetAgreementInfo(body)
    }

    /**
     *
     *请求登录协议文本以及协议状态
     */
    fun requestLoginAgreementInfo() {
        viewModelScope.launch {
            val lastAgreementInfo = repository.loadLoginAgreement()
            // A missing cache counts as last visited at time 0, so the elapsed time is the whole
            // epoch time and the cache is skipped. With a save 10 hours ago, 36,000,000 <
            // 259,200,000, so the cache can be used.
            if ((System.currentTimeMillis() - (lastAgreementInfo?.lastVisitedTime ?: 0L)) < SIGN_AGAIN_WAIT_MILLIS) {
                //上次请求时间和当前时间小于指定时间范围 且 上次结果已签订协议
                Log.debug("登录签名上次访问时间小于指定天数")
                // Inside the window but with a status other than "1", control falls through to the
                // backend request.
                if ("1" == lastAgreementInfo?.agreementStatus) {
                    _checkNeedSignLoginAgreementFlow.value = SignLoginAgreementData(false)
                    Log.debug("登录签名本地缓存数据已经签订成功了")
                    return@launch
                }
            }

            val userInfo = CashBoxContext.getsInstance()?.userInfo
            val getAgreementInfoRequestBody = AgreementInfoRequestBody(
                source = userInfo?.source,
                userId = userInfo?.userId,
                groupType = "entry",
                itemKey = "entry",
                userToken = userInfo?.userToken
            )
            val apiResponse = requestGetAgreementInfo(getAgreementInfoRequestBody)
            val successResponse = apiResponse as? ApiSuccessResponse
            val getAgreementInfoResponse = successResponse?.body()
            // This null covers an error response, a non-success response type and a success with
            // no body; all are treated as not needing a signature.
            if (getAgreementInfoResponse == null) {
                //无有效数据
                _checkNeedSignLoginAgreementFlow.value = SignLoginAgreementData(false)
                Log.debug("登录签名后台接口没有取到数据")
                return@launch
            }
            // Saving here restarts the cache window from now, so the next calls within 72 hours
            // skip the network. saveLoginAgreementCache launches its own coroutine, so this return
            // does not wait for the write.
            if ("1" == getAgreementInfoResponse.data?.agreementStatus) {
                //签过协议
                _checkNeedSignLoginAgreementFlow.value = SignLoginAgreementData(false)
                saveLoginAgreementCache()
                Log.debug("登录签名后台接口已经返回签名成功了")
                return@launch
            }
            //走到这里说明需要 再次签名
            Log.debug("登录签名后台接口 需要重新签名, 数据: ${GsonUtils.toJson(getAgreementInfoResponse)}")
            // Every status other than "1", including missing data, lands here; the verdict flow is
            // set before the body flow.
            _checkNeedSignLoginAgreementFlow.value = SignLoginAgreementData(true)
            _needSignLoginAgreementResponseBodyFlow.value = getAgreementInfoResponse.copy()
        }
    }

    /**
     * 提交用户协议
     */
    suspend fun requestSubmitAgreementInfo(body: SubmitAgreementInfoRequestBody): ApiResponse<BaseSuccess1Response> {
        return repository.requestSubmitAgreementInfo(body)
    }

    /**
     * Always stores status "1" with the current time, which the cache check at the top of
     * requestLoginAgreementInfo compares against.
     */
    fun saveLoginAgreementCache() {
        viewModelScope.launch {
            val saveTime = System.currentTimeMillis()
            val saveInfo = LocalLoginAgreementInfo("1", saveTime)
            repository.saveLoginAgreement(saveInfo)
        }
    }

    /**
     * Set only while signAgreement awaits its submit; cleared in finally so an exception or
     * cancellation does not leave later calls stuck on SIGN_PROGRESS.
     */
    private var signing = false

    /**
     * Whether the user has signed the third-party service agreement: NOT_SIGN carries the text to
     * agree to, SIGN_FAILURE the error code of a failed query.
     */
    suspend fun checkAgreementSignStatus(userInfo: UserModel?): AgreementSignManager.SignBean {
        val body = AgreementInfoRequestBody(userInfo?.source, userInfo?.userId,
            AgreementInfoRequestBody.GROUP_TYPE_THIRD_PARTY, AgreementInfoRequestBody.ITEM_KEY_ENTRY, userInfo?.userToken)
        // Success with the need-sign status gives NOT_SIGN with the content; success with any
        // other status or no body counts as signed; an ApiErrorResponse gives SIGN_FAILURE with
        // its errorCode; any other response type gives SIGN_FAILURE with no code.
        return when (val response = requestGetAgreementInfo(body)) {
            is ApiSuccessResponse -> {
                val data = response.body()?.data
                if (data?.agreementStatus == GetAgreementInfoResponse.Data.AGREEMENT_STATUS_NEED_SIGN) {
                    AgreementSignManager.SignBean(AgreementStatus.NOT_SIGN, threePartyShowStr = data.agreementContent)
                } else {
                    AgreementSignManager.SignBean(AgreementStatus.SIGN_SUCCESS)
                }
            }
            is ApiErrorResponse -> AgreementSignManager.SignBean(AgreementStatus.SIGN_FAILURE, response.errorCode)
            else -> AgreementSignManager.SignBean(AgreementStatus.SIGN_FAILURE)
        }
    }

    /**
     * Submits the user's consent; SIGN_PROGRESS while an earlier submit has not returned.
     */
    suspend fun signAgreement(userInfo: UserModel?): AgreementStatus {
        // A second call made while the first is suspended returns at once without sending a
        // request.
        if (signing) return AgreementStatus.SIGN_PROGRESS
        signing = true
        try {
            val body = SubmitAgreementInfoRequestBody(userInfo?.source, userInfo?.userId,
                SubmitAgreementInfoRequestBody.GROUP_TYPE_THIRD_PARTY, AgreementInfoRequestBody.ITEM_KEY_ENTRY,
                userToken = userInfo?.userToken)
            val response = requestSubmitAgreementInfo(body)
            // Only the response type is checked; the body of a success response is not inspected.
            return if (response is ApiSuccessResponse) AgreementStatus.SIGN_SUCCESS else AgreementStatus.SIGN_FAILURE
        } finally {
            signing = false
        }
    }

    /**
     * Kept from code shrinking because the class is read by field name, e.g. by reflection-based
     * tools.
     */
    @Keep
    class SignLoginAgreementData(@Keep var isNeedSign: Boolean)

    /**
     * 72 * 60 * 60 * 1000 = 259,200,000 ms, computed as an Int and within its range.
     */
    companion object {
        /**
         * 上次请求后台接口距当前时间小于3天且上次结果已签订时使用缓存，
         * 否则重新请求后台接口
         */
        private const val SIGN_AGAIN_WAIT_MILLIS = 72 * 60 * 60 * 1000
    }
}
