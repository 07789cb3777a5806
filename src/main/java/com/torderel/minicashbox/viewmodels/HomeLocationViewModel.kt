/*
 * Turns each location fix from the base view model's location LiveData into a HomeLocationData
 * that says what the home screen shows and whether the user may be asked to switch location. The
 * transform chain counts fixes, checks each fix, asks the backend for the last trade address and
 * picks one outcome, and the map step copies each result into homeLocationFlow. The chain is cold,
 * so nothing runs until homeLocationTransformFlow is collected, and each collector runs it
 * separately. disAgreeChangeLocation and requestLocationChange write both state flows directly,
 * outside the chain, after the user answers the prompt.
 */
package com.torderel.minicashbox.viewmodels

import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import com.amap.api.location.AMapLocation
import com.torderel.cashbox_net_lib.request.location.LastTradeAddressBody
import com.torderel.cashbox_net_lib.request.location.LocationChangeRequestBody
import com.torderel.cashbox_net_lib.response.location.LastTradeAddressResponse
import com.torderel.commonlib.di.DefaultDispatcher
import com.torderel.commonlib.logger.Log
import com.torderel.commonlib.network.response.ApiErrorResponse
import com.torderel.commonlib.network.response.ApiSuccessResponse
import com.torderel.commonlib.utils.GsonUtils
import com.torderel.commonlib.utils.isNotNullAndBlank
import com.torderel.minicashbox.repository.LocationRepository
import com.torderel.openplatform.box.CashBoxContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.launch

class HomeLocationViewModel constructor(
    private val repository: LocationRepository,
    @DefaultDispatcher
    private val defaultDispatcher: CoroutineDispatcher
) :
    LocationViewModel(repository) {

    /**
     * Holds the last location text shown; it starts as null, so lastLocationFlow emits nothing
     * until a branch or a user answer sets it.
     */
    private val _lastLocationFlow: MutableStateFlow<String?> = MutableStateFlow(null)
    val lastLocationFlow: Flow<String> = _lastLocationFlow.filterNotNull()

    /**
     * Latest screen state, written by the map step and by both user-answer methods; null is
     * filtered out, so subscribers see no initial value.
     */
    private val _homeLocationFlow: MutableStateFlow<HomeLocationData?> = MutableStateFlow(null)
    val homeLocationFlow: Flow<HomeLocationData> = _homeLocationFlow.filterNotNull()

    /**
     * Counts fixes seen by the transform; handleLocationNotEnable uses the count to decide whether
     * a failure reason is shown.
     */
    private val _amapLocationCountFlow = MutableStateFlow(0)
    val amapLocationCountFlow = _amapLocationCountFlow

    private val _homeLocationTransformFlow = locationLiveData.asFlow()
        .filterNotNull()
        .transform<AMapLocation, HomeLocationData> { locationEntity ->
            val amapLocationCount = _amapLocationCountFlow.value + 1
            _amapLocationCountFlow.value = amapLocationCount

            // Snapshot taken before the branches; later branches may overwrite the state flow, so
            // comparisons and fallback texts use this earlier value.
            val lastTradeLocation = _lastLocationFlow.value

            val amapLocationSuccess = isAmapLocationSuccess(locationEntity)
            Log.debug("高德定位结果 : $amapLocationSuccess")

            // 高德定位失败的处理
            if (!amapLocationSuccess) {
                Log.debug("之前没有定位, 返回定位失败")

                val value =
                    HomeLocationData(
                        changeLocationEnable = false,
                        showText = LOCATION_FAILED_TEXT,
                        locationEntity,
                        lastLocation = _lastLocationFlow.value
                    )
                emit(value)
                // Ends handling of this fix without any backend request.
                return@transform
            }
            // 询问后台的定位数据
            val lastTradeAddress: LastTradeAddressResponse.Data? =
                requestPayLocation(locationEntity)
            // A null response, from a failed or non-success request, counts as not allowed, so the
            // user is never prompted without the backend's consent.
            val changeLocationEnable = lastTradeAddress?.isChangeLocation ?: false
            Log.debug("是否可以修改定位 $changeLocationEnable")

            // 后台不允许修改定位
            if (!changeLocationEnable) {
                val (text, reason) = handleLocationNotEnable(
                    lastTradeAddress,
                    lastTradeLocation,
                    locationEntity,
                    amapLocationCount
                )

                // lastLocation is read after handleLocationNotEnable stored its text, so here it
                // equals showText.
                emit(
                    HomeLocationData(
                        changeLocationEnable = false,
                        showText = text,
                        locationEntity,
                        lastLocation = _lastLocationFlow.value,
                        failedDisplayMessage = reason
                    )
                )
                return@transform
            }

            // The enabled path has three outcomes: a blank server address prompts with the cached
            // text, a different city prompts with the server address as the old location, and a
            // matching city needs no prompt.
            val serverAddress = lastTradeAddress?.addr
            // 判断交易返回的 serverAddress 是否为空
            if (serverAddress.isNullOrBlank()) {
                Log.debug("后台允许修改定位, 但是交易定位为空, 弹框询问用户是否修改定位.")

                emit(
                    HomeLocationData(
                        changeLocationEnable = true,
                        showText = lastTradeLocation ?: "",
                        locationEntity, // 新的
                        lastTradeLocation // 旧的
                    )
                )
            } else {
                // serverAddress 不为空, 比较交易定位和高德定位是否一致
                Log.debug("后台允许修改定位, 交易定位不为空, 需要比较交易定位和高德定位是否一致. 高德 : ${locationEntity.city}")
                // Compares the fix's city with the server address as exact strings; for example,
                // city "A" against address "B" gives a prompt, while equal strings fall through to
                // the no-change branch.
                if (locationEntity.city != serverAddress || !serverAddress.isNotNullAndBlank()) {
                    // 交易地址和高德定位不一致, 就询问用户是否修改定位
                    Log.debug("交易定位和高德定位不一致, 进行弹窗提示, serverAddress : $serverAddress")

                    val show: HomeLocationData = HomeLocationData(
                        changeLocationEnable = true,
                        showText = lastTradeLocation ?: "",
                        locationEntity,
                        serverAddress
                    )
                    emit(show)
                } else {
                    // 交易地址和高德定位一致
                    Log.debug("交易定位和高德定位是一致的, 不需要修改定位.")
                    // The same-location notice only appears when something was shown before; with
                    // no cached text the reason stays null.
                    val reason = if (lastTradeLocation.isNullOrBlank()) null else REASON_SAME_LOCATION

                    Log.debug("需要提示用户失败原因 : $reason, lastLocation : $lastTradeLocation")

                    // Caches the server address as the shown location before emitting, so
                    // lastLocationFlow updates too.
                    _lastLocationFlow.value = serverAddress
                    emit(
                        HomeLocationData(
                            false,
                            showText = serverAddress,
                            amapLocation = locationEntity,
                            lastLocation = serverAddress,
                            failedDisplayMessage = reason
                        )
                    )
                }
            }
        }
        .map {
            Log.debug("_homeLocationDataTransformFlow 收到更新 : ${GsonUtils.toPrintJson(it)}")
            // Keeps homeLocationFlow in step with the chain; flowOn moves the transform and this
            // step onto the default dispatcher.
            _homeLocationFlow.value = it
            it
        }.flowOn(defaultDispatcher)

    val homeLocationTransformFlow = _homeLocationTransformFlow

    /**
     * 后台不允许修改定位时, 生成显示的定位文本
     */
    private fun generateTextByChangeLocationNotAvailable(
        tradeData: LastTradeAddressResponse.Data?,
        lastTradeLocation: String?,
        locationEntity: AMapLocation
    ): String {
        val serverAddress = tradeData?.addr
        // Order of preference: the server address, then the fix's city when nothing is cached,
        // otherwise failReason or the failure text.
        if (serverAddress.isNullOrBlank()) {
            if (lastTradeLocation.isNullOrBlank()) {
                // 交易返回定位为空 且 本地缓存的定位结果也为空 ==> 显示高德的定位
                Log.debug("上次定位为空, 显示高德定位")
                return locationEntity.city
            } else {
                // 交易返回定位为空 且 本地缓存的定位结果不为空 ==> 显示失败原因
                Log.debug("上次定位 $lastTradeLocation 不为空, 显示错误原因 / 定位失败")
                return tradeData?.failReason ?: LOCATION_FAILED_TEXT
            }
        } else {
            // 接口定位结果不为空 ==> 显示交易地址定位
            return serverAddress
        }
    }

    private fun handleLocationNotEnable(
        tradeData: LastTradeAddressResponse.Data?,
        lastTradeLocation: String?,
        locationEntity: AMapLocation,
        count: Int
    ): Pair<String, String?> {
        val text = generateTextByChangeLocationNotAvailable(
            tradeData,
            lastTradeLocation,
            locationEntity
        )

        // Stores the chosen text as the last location before the caller emits, and the caller
        // reads it back.
        _lastLocationFlow.value = text

        // Worked example: on the first fix the count is 1, so the reason is null and the first
        // failure shows no reason; on the second fix the count is 2, so the reason is failReason
        // or the failure text.
        val reason = if (count > 1) {
            tradeData?.failReason ?: LOCATION_FAILED_TEXT
        } else null

        return Pair(text, reason)
    }


    /**
     * Suspends on the repository call; a missing adCode is sent as an empty string.
     */
    private suspend fun requestPayLocation(locationEntity: AMapLocation): LastTradeAddressResponse.Data? {
        val userInfo = CashBoxContext.getsInstance().userInfo
        val body = LastTradeAddressBody(
            userInfo?.userToken,
            userInfo.source,
            locationEntity.adCode ?: ""
        )

        val result = repository.requestLastTradeAddress(body)
        // result 包含有 ApiSuccessResponse ApiErrorResponse, 这里针对 success 吧...
        val successResponse = result as? ApiSuccessResponse
        val data: LastTradeAddressResponse? = successResponse?.body()

        return data?.data
    }


    /**
     * Called when the user declines, and by requestLocationChange when the change fails; it sets
     * both flows directly, without the chain.
     */
    fun disAgreeChangeLocation(
        amapLocation: AMapLocation,
        lastTradeLocation: String?,
        failReason: String? = null
    ) {
        // A null or blank previous text falls back to the failure text, so the text shown here is
        // never blank.
        val last = if (lastTradeLocation.isNotNullAndBlank()) lastTradeLocation!! else LOCATION_FAILED_TEXT
        _lastLocationFlow.value = last
        val result = HomeLocationData(
            changeLocationEnable = false,
            showText = last,
            amapLocation = amapLocation,
            lastLocation = _lastLocationFlow.value,
            failedDisplayMessage = failReason
        )
        _homeLocationFlow.value = result
    }

    /**
     * 请求后台修改定位
     */
    fun requestLocationChange(
        amapLocation: AMapLocation,
        lastLocation: String?
    ) {
        val adCode = amapLocation.adCode ?: ""

        // Runs in viewModelScope, so the request is cancelled along with the view model and its
        // result arrives asynchronously.
        viewModelScope.launch {
            val userInfo = CashBoxContext.getsInstance().userInfo
            val body: LocationChangeRequestBody =
                LocationChangeRequestBody(userInfo.userToken, null, adCode, userInfo.source)

            val result = repository.requestLocationChange(body)
            val success = result as? ApiSuccessResponse
            val response = success?.body()

            // Any non-null success body counts as success; its contents are not inspected.
            if (response != null) { // 修改定位成功了
                Log.debug("后台修改定位成功了")
                val homeData = HomeLocationData(
                    changeLocationEnable = false,
                    showText = amapLocation.city,
                    amapLocation = amapLocation,
                    lastLocation = amapLocation.city
                )

                // The fix's city becomes both the shown location and the last location.
                _lastLocationFlow.value = amapLocation.city
                _homeLocationFlow.value = homeData
            } else { // 修改定位失败了
                val error = result as? ApiErrorResponse
                val errorCode = error?.errorMessage
                val desc = error?.errorCode
                // The reason joins the error's errorMessage and errorCode on two lines, but only
                // when the message is not blank; otherwise it is null.
                val reason = if (errorCode.isNotNullAndBlank()) {
                    "$errorCode\n$desc"
                } else null

                Log.debug("后台修改定位失败了, 上次交易定位数据 lastLocation : $lastLocation")
                // A failed change reuses the decline path, which keeps the previous text and
                // attaches the reason.
                disAgreeChangeLocation(amapLocation, lastLocation, reason)
            }
        }
    }

    companion object {
        private const val FIRST_LOCATION_INDEX = 1
        private const val LOCATION_FAILED_TEXT = "定位失败"
        private const val REASON_SAME_LOCATION = "与当前定位一致，无需修改"
    }

    /**
     * Plain holder for one screen state; changeLocationEnable tells whether a prompt applies, and
     * the amapLocation and lastLocation fields match the parameters of requestLocationChange and
     * disAgreeChangeLocation.
     */
    class HomeLocationData constructor(
        val changeLocationEnable: Boolean,

        //  1. 首次交易没有操作修改定位的时候重用
        //
        //  2.后台不允许修改定位时, 显示定位的内容
        //  交易地址接口定位
        //  高德地址
        //  LOCATION_FAILED_TEXT
        val showText: String,

        val amapLocation: AMapLocation,

        /**
         * 上次已经设置的定位
         */
        val lastLocation: String?,

        //  提示用户的失败原因, 该字段可能为空
        val failedDisplayMessage: String? = null
    )
}
