/*
 * Gets the device position from the AMap location SDK and forwards two location requests to the
 * gateway API. startLocationWithCoroutine creates a client on the IO dispatcher and configures it
 * with createDefaultOption. It then suspends until the first listener callback, publishing every
 * callback to both locationLiveData and locationFlow. After that it logs the first fix, stops and
 * destroys the client, and returns the fix. isAmapLocationSuccess is separate from the request and
 * lets callers judge whether a returned fix is usable.
 */
package com.torderel.minicashbox.datasource.remote

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.google.gson.JsonObject
import com.torderel.cashbox_net_lib.api.HeXiaoQuanApiService
import com.torderel.cashbox_net_lib.di.CloudUrl
import com.torderel.cashbox_net_lib.request.location.LastTradeAddressBody
import com.torderel.cashbox_net_lib.request.location.LocationChangeRequestBody
import com.torderel.cashbox_net_lib.response.BaseSuccess1Response
import com.torderel.cashbox_net_lib.response.location.LastTradeAddressResponse
import com.torderel.commonlib.di.DefaultDispatcher
import com.torderel.commonlib.logger.Log
import com.torderel.commonlib.network.response.ApiResponse
import com.torderel.commonlib.utils.GsonUtils
import com.torderel.commonlib.utils.isNotNullAndBlank
import com.torderel.minicashbox.di.IoDispatcher
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.CoroutineDispatcher
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import retrofit2.Retrofit
import java.util.concurrent.atomic.AtomicBoolean

class LocationDataSource(
    private val context: Context,
    @DefaultDispatcher val defaultDispatcher: CoroutineDispatcher,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    @CloudUrl retrofit: Retrofit
) {

    companion object {

        /**
         * 高德定位SDK 结果码为0时 表示定位成功
         */
        const val SUCCESS_CODE_AMAP_LOCATION = 0
    }

    /**
     * Built once from the injected Retrofit and shared by both request methods.
     */
    private val apiService = retrofit.create(HeXiaoQuanApiService::class.java)

    /**
     * 获取定位信息(LiveData)
     */
    val locationLiveData = MutableLiveData<AMapLocation>()
    /**
     * Starts at null, so collectors see null until the first callback; afterwards it holds the
     * same value as locationLiveData.
     */
    val locationFlow = MutableStateFlow<AMapLocation?>(null)

    /**
     * With onceLocation false (the default, and what startLocationWithCoroutine passes), the
     * client keeps producing fixes every interval until stopLocation is called.
     */
    private fun createDefaultOption(onceLocation: Boolean = false) = AMapLocationClientOption().apply {
        locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
        isGpsFirst = false
        httpTimeOut = 30000
        interval = 2000
        setNeedAddress(true)
        isOnceLocation = onceLocation
        isOnceLocationLatest = false
        isSensorEnable = false
        //自动更新定位时，是否自动更新设备连接的wifi信息
        isWifiScan = true
        //缓存定位数据
        isLocationCacheEnable = true
    }


    /**
     * A null location returns false without switching dispatcher; otherwise all three checks must
     * pass, e.g. errorCode 0 with a blank city still gives false.
     */
    suspend fun isAmapLocationSuccess(location: AMapLocation?) =
        if (location == null) {
            false
        } else {
            withContext(defaultDispatcher) {
                listOf(
                    location.errorCode == SUCCESS_CODE_AMAP_LOCATION,
                    location.city.isNotNullAndBlank(),
                    location.adCode.isNotNullAndBlank()
                ).all { it }
            }
        }


    /**
     * Sends the body under the "hxq-gateway/" path prefix; success or failure comes back inside
     * the ApiResponse rather than as an exception from this method.
     */
    suspend fun requestLastTradeAddress(body: LastTradeAddressBody): ApiResponse<LastTradeAddressResponse> {
        return apiService.requestLastTradeAddress("hxq-gateway/", body)
    }

    suspend fun requestLocationChange(body: LocationChangeRequestBody): ApiResponse<BaseSuccess1Response> {
        return apiService.requestLocationChange("hxq-gateway/", body)
    }


    /**
     * 使用挂起函数实现定位
     */
    suspend fun startLocationWithCoroutine(): AMapLocation? = withContext(ioDispatcher) {
        // A failing constructor is logged and makes the function return null instead of throwing
        // to the caller.
        val locationClient = try {
            AMapLocationClient(context)
        } catch (e: Exception) {
            Log.error(e, e.message)
            null
        }
        locationClient ?: return@withContext null
        locationClient.setLocationOption(createDefaultOption(false))
        // Suspends until the listener fires for the first time; since the client is in continuous
        // mode, the listener may fire again before stopLocation runs.
        val location = suspendCoroutine<AMapLocation> {
            // Guards resume so later callbacks cannot resume the same continuation a second time,
            // which would throw.
            val resumed = AtomicBoolean(false)
            locationClient.setLocationListener { location ->
                locationLiveData.value = location
                locationFlow.value = location
                if (resumed.compareAndSet(false, true)) it.resume(location)
            }
            locationClient.startLocation()
        }

        // The returned fix may be a failed one (non-zero errorCode); callers check it with
        // isAmapLocationSuccess.
        val locationJsonObject = JsonObject().apply {
            addProperty("高德结果码", location.errorCode)
            addProperty("市", location.city)
            addProperty("地区码", location.adCode)
            addProperty("经度", location.longitude)
            addProperty("纬度", location.latitude)
            addProperty("错误信息", location.errorInfo)
        }
        Log.debug(GsonUtils.toPrintJson(locationJsonObject))
        // Errors while stopping or destroying the client are only logged, so the fix obtained
        // above is still returned.
        try {
            locationClient.stopLocation()
            locationClient.onDestroy()
        } catch (e: Exception) {
            Log.error(e.message)
        }
        return@withContext location
    }


}
