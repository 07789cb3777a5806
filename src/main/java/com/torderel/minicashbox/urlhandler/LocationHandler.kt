/*
 * Answers the clientLocation JS request with the device's current location. Fine-location
 * permission is checked on the request's source activity first. When it is granted, the activity's
 * main scope launches a coroutine that awaits the location repository. A successful fix is turned
 * into a JSON object, and any other outcome becomes a RequestError whose data carries the location
 * SDK error code as a string. Every reply path goes through handleRequestLocationSuccess or
 * handleRequestLocationFailed, and both do nothing when the callback is null.
 */
package com.torderel.minicashbox.urlhandler

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import android.text.TextUtils
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.amap.api.location.AMapLocation
import com.google.gson.JsonObject
import com.torderel.commonlib.di.repository.ScopeRepositoryEntryPoint
import com.torderel.minicashbox.repository.LocationRepositoryEntryPoint
import kotlinx.coroutines.launch
import org.json.JSONObject
import com.torderel.wallet.kits.core.UriHandler
import com.torderel.wallet.kits.core.JsCallback2
import com.torderel.wallet.kits.core.JsRequestBuilder
import com.torderel.wallet.kits.core.RequestError

class LocationHandler(application: Application) : UriHandler(application) {

    companion object {
        const val MODULE_NAME = "clientLocation"
        const val PROVINCE = "province"
        const val CITY = "city"
        const val DISTRICT = "district"
        const val ADDRESS = "address"
        const val LONGITUDE = "longitude"
        const val LATITUDE = "latitude"
        const val CITY_CODE = "citycode"
        const val AMAP_LOCATION_ERROR_CODE = "amapErrorCode"
        private const val AMAP_LOCATION_SUCCESS_CODE = "0"
        /**
         * Reported when the repository returns no location object at all, so the caller can tell
         * that case apart from SDK error codes.
         */
        private const val DEFAULT_AMAP_LOCATION_ERROR_CODE = -101
        private const val ERROR_CODE_PERMISSION_NOT_GRANTED = "12"
        private const val ERROR_CODE_LONGITUDE_LATITUDE_REQUEST_FAILED = "13"
        private const val ERROR_CODE_CITY_LOCATION_REQUEST_FAILED = "14"
        const val ERROR_MSG_LOCATION_PERMISSION_REQUEST_FAILED = "当前应用缺少定位权限和缺少位置信息.请点击设置-权限-打开定位权限并将手机的位置信息打开"
    }

    override fun onReceiveUri(uri: JsRequestBuilder?, result: JsCallback2?) {
        val activity = uri?.sourceActivity
        // A null request or activity takes the same path as a denied permission. Code "12" is then
        // sent both as the status and as amapErrorCode.
        if (activity != null && ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            handlePermissionSuccess(result, activity)
        } else {
            handleRequestLocationFailed(
                result,
                ERROR_CODE_PERMISSION_NOT_GRANTED,
                ERROR_MSG_LOCATION_PERMISSION_REQUEST_FAILED,
                ERROR_CODE_PERMISSION_NOT_GRANTED
            )
        }
    }

    private fun handlePermissionSuccess(result: JsCallback2?, activity: FragmentActivity) {
        val scope = ScopeRepositoryEntryPoint.providerScopeRepository(activity).getMainScope()
        val locationRepository =
            LocationRepositoryEntryPoint.providerLocationRepository(activity)
        scope.launch {
            val semiResult = locationRepository.startLocationWithCoroutine()
            // The non-null assertion below relies on isAmapLocationSuccess returning true only for
            // a non-null location.
            if (locationRepository.isAmapLocationSuccess(semiResult)) {
                handleRequestLocationSuccess(result, semiResult!!)
            } else {
                // If semiResult is null, for example, amapErrorCode is -101 and errorInfo is "".
                // The status chosen below is then "13".
                val amapErrorCode: Int = semiResult?.errorCode ?: DEFAULT_AMAP_LOCATION_ERROR_CODE
                val errorInfo = semiResult?.errorInfo ?: ""
                // An SDK code of 0 that still failed the repository's success check maps to status
                // "14". Any other code, including -101, maps to status "13".
                handleRequestLocationFailed(
                    result,
                    if (amapErrorCode == 0) ERROR_CODE_CITY_LOCATION_REQUEST_FAILED else ERROR_CODE_LONGITUDE_LATITUDE_REQUEST_FAILED,
                    errorInfo, amapErrorCode.toString()
                )
            }
        }
    }

    private fun handleRequestLocationFailed(
        result: JsCallback2?,
        locationStatus: String,
        locationInfo: String,
        amapErrorCode: String
    ) {
        // The status goes into the RequestError, and the raw SDK code goes into the data object
        // under amapErrorCode.
        val error = RequestError(locationStatus, locationInfo)
        val content = JsonObject()
        content.addProperty(AMAP_LOCATION_ERROR_CODE, amapErrorCode)
        if (result != null) {
            result.onFailed(error, data = content)
        }
    }

    private fun handleRequestLocationSuccess(result: JsCallback2?, aMapLocation: AMapLocation) {
        val params = JSONObject()
        params.put(PROVINCE, aMapLocation.province)
        // When the city is null or empty, the province is sent under the city key instead, so the
        // key always has a value.
        if (!TextUtils.isEmpty(aMapLocation.city)) {
            params.put(CITY, aMapLocation.city)
        } else {
            params.put(CITY, aMapLocation.province)
        }
        params.put(DISTRICT, aMapLocation.district)
        params.put(ADDRESS, aMapLocation.address)
        params.put(LONGITUDE, aMapLocation.longitude)
        params.put(LATITUDE, aMapLocation.latitude)
        // The citycode key carries the location's adCode.
        params.put(CITY_CODE, aMapLocation.adCode)
        // A success reply always reports "0", the same key the failure data uses, so the caller
        // can read one field for both outcomes.
        params.put(AMAP_LOCATION_ERROR_CODE, AMAP_LOCATION_SUCCESS_CODE)

        result?.onSuccess(params)
    }

    override fun initModuleName() = MODULE_NAME

    override fun onResponsed() {
    }

}
