/*
 * Holds merchant state for the UI in state flows. Each request reads the token, source or merchant
 * number from CashBoxContext's userInfo at call time and launches its repository call in
 * viewModelScope. requestAllMerchantInfo publishes the raw response, then splits a non-empty
 * success list into the current merchant, switchable merchants and merchants waiting to be
 * received. deleteWaitReceiveMerchantInfo relies on that split already being published: after a
 * successful removal it republishes the split without the removed item. The two extra-info
 * requests differ only in the key they send and the flow they fill.
 */
package com.torderel.minicashbox.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torderel.cashbox_net_lib.request.merchant.AllMerchantInfoRequestBody
import com.torderel.cashbox_net_lib.request.merchant.MerchantExtraInfoRequestBody
import com.torderel.cashbox_net_lib.request.merchant.RemoveMchtInfoBody
import com.torderel.cashbox_net_lib.response.BaseSuccess1Response
import com.torderel.cashbox_net_lib.response.merchant.AllMerchantInfoResponse
import com.torderel.commonlib.network.response.ApiSuccessResponse
import com.torderel.minicashbox.di.DefaultDispatcher
import com.torderel.minicashbox.repository.MerchantInfoRepository
import com.torderel.openplatform.box.CashBoxContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import com.torderel.minicashbox.repository.clearCacheMerchantPhotoUrlByH5
import com.torderel.minicashbox.repository.loadCacheMerchantPhotoUrlByH5
import com.torderel.minicashbox.repository.requestAllMerchantInfo
import com.torderel.minicashbox.repository.requestMerchantExtraInfo
import com.torderel.minicashbox.repository.requestRemoveMerchantInfo

class MerchantInfoViewModel(
    private val repository: MerchantInfoRepository,
    @DefaultDispatcher private val defaultDispatcher: CoroutineDispatcher
) :
    ViewModel() {

    /**
     * Split built by requestAllMerchantInfo; neither list contains an item whose mchtNo equals the
     * logged-in merchant number.
     */
    data class TypeItemMerchantInfo(
        var currentMerchantInfo: AllMerchantInfoResponse.ItemMerchantInfo?,
        var switchMerchantInfoList: List<AllMerchantInfoResponse.ItemMerchantInfo>?,
        var waitReceiveMerchantInfoList: List<AllMerchantInfoResponse.ItemMerchantInfo>?
    )

    private val _couponScoreFlow = MutableStateFlow<Any?>(null)
    /**
     * Exposed as the MutableStateFlow itself, and requestCouponScoreExtraInfo writes its result
     * through this property.
     */
    val couponScoreFlow = _couponScoreFlow

    private val _rewardFlow = MutableStateFlow<Any?>(null)
    val rewardFlow = _rewardFlow

    private val _allMerchantInfoFlow = MutableStateFlow<Any?>(null)
    /**
     * Receives whatever the repository returns, success or not; stays null until the first request
     * completes.
     */
    val allMerchantInfoFlow: StateFlow<Any?> = _allMerchantInfoFlow

    private val _typeMerchantInfoFlow = MutableStateFlow<TypeItemMerchantInfo?>(null)
    val typeMerchantInfoFlow = _typeMerchantInfoFlow.asStateFlow()

    fun requestCouponScoreExtraInfo() {
        val userInfo = CashBoxContext.getsInstance().userInfo
        // Missing user info falls back to empty strings, so the request is still sent.
        val userToken = userInfo?.userToken ?: ""
        val source = userInfo?.source ?: ""
        val body = MerchantExtraInfoRequestBody(
            userToken, "cashboxCouponAndIntegral",
            source, "hxq"
        )

        viewModelScope.launch {
            couponScoreFlow.value = repository.requestMerchantExtraInfo(body)
        }
    }

    fun requestReward() {
        val userInfo = CashBoxContext.getsInstance().userInfo
        val userToken = userInfo?.userToken ?: ""
        val source = userInfo?.source ?: ""
        val body = MerchantExtraInfoRequestBody(
            userToken, "cashboxCIM",
            source, "hxq"
        )

        viewModelScope.launch {
            _rewardFlow.value = repository.requestMerchantExtraInfo(body)
        }
    }

    /**
     * The returned Job lets a caller wait until both flows have been refreshed.
     */
    fun requestAllMerchantInfo(): Job {
        return viewModelScope.launch {
            val userInfo = CashBoxContext.getsInstance().userInfo
            val userToken = userInfo?.userToken
            val body = AllMerchantInfoRequestBody(userToken)
            val response = repository.requestAllMerchantInfo(body)
            // Published before any parsing, so observers also see failure responses.
            _allMerchantInfoFlow.value = response

            val responseBody =
                (response as? ApiSuccessResponse)?.response?.body()
            // A failed call or an empty or null list leaves typeMerchantInfoFlow at its previous
            // value.
            responseBody?.data?.let {
                if (it.isNotEmpty()) {
                    val currentMchtNo = userInfo?.mchtNo
                    // Example with current mchtNo "A" and items A(status "1"), B("0"), C("2"),
                    // D("3"): current is A, switch is [B], waiting is [C], and D appears nowhere.
                    // If mchtNo is null, find returns an item whose own mchtNo is null, if there
                    // is one.
                    withContext(defaultDispatcher) {
                        val typeMerchantInfo = TypeItemMerchantInfo(
                            it.find { item -> item.mchtNo == currentMchtNo },
                            it.filter { item ->
                                item.mchtNo != currentMchtNo && (item.status == "1" || item.status == "0")
                            },
                            it.filter { item ->
                                item.mchtNo != currentMchtNo && item.status == "2"
                            }
                        )
                        _typeMerchantInfoFlow.value = typeMerchantInfo
                    }
                }
            }
        }
    }

    /**
     * Drops the items whose source equals the logged-in user's source.
     */
    fun filterOtherSourceProduct(list: List<AllMerchantInfoResponse.ItemMerchantInfo>?): List<AllMerchantInfoResponse.ItemMerchantInfo>? {
        val source = CashBoxContext.getsInstance().userInfo?.source
        // A null list gives null. A null user source drops only the items whose source is null.
        return list?.filter { it.source != source }
    }

    /**
     * Suspends in the caller's coroutine, unlike the clear call below, which launches its own.
     */
    suspend fun loadCacheMerchantPhotoUrlByH5() = repository.loadCacheMerchantPhotoUrlByH5()

    fun clearCacheMerchantPhotoUrlByH5() {
        viewModelScope.launch {
            repository.clearCacheMerchantPhotoUrlByH5()
        }
    }

    fun deleteWaitReceiveMerchantInfo(info: AllMerchantInfoResponse.ItemMerchantInfo) {
        val userInfo = CashBoxContext.getsInstance().userInfo
        val userToken = userInfo?.userToken
        val mchtNo = info.mchtNo
        // With a null or blank merchant number or token, no request is sent and no state changes.
        if (null == mchtNo || mchtNo.isBlank()
            || null == userToken || userToken.isBlank()
        ) {
            return
        }
        viewModelScope.launch {
            val body = RemoveMchtInfoBody(
                userToken,
                info.mchtNo!!,
                info.userName ?: ""
            )
            val response = repository.requestRemoveMerchantInfo(body)
            val baseSuccess1Response: BaseSuccess1Response? = (response as? ApiSuccessResponse)?.response?.body()
            // Any non-null success body counts as a removal; its fields are not inspected.
            baseSuccess1Response?.let {
                // If no split has been published yet, the removal leaves the flows unchanged.
                _typeMerchantInfoFlow.value?.let { oldValue ->
                    val waitReceiveMerchantInfoList =
                        oldValue.waitReceiveMerchantInfoList?.filter { merchant ->
                            merchant.channelKind != info.channelKind || merchant.mchtNo != info.mchtNo
                        }?.toList()

                    // A new instance is built rather than changing the var fields, because
                    // StateFlow skips a value equal to the current one, and an object changed in
                    // place would compare equal.
                    val newValue = TypeItemMerchantInfo(
                        oldValue.currentMerchantInfo,
                        oldValue.switchMerchantInfoList,
                        waitReceiveMerchantInfoList
                    )
                    _typeMerchantInfoFlow.value = newValue
                }
            }
        }
    }
}
