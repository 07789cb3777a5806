/*
 * Answers the getClientInfo JS request with a JSON object describing the client. The client
 * version, an optional session id, the host app block and the OS block are filled in synchronously
 * on the calling thread. The device id is then loaded in a coroutine on the main dispatcher, and
 * result.onSuccess is called only after it has been added. The caller therefore gets the reply
 * asynchronously, after onReceiveUri has returned.
 */
package com.torderel.minicashbox.urlhandler

import android.app.Application
import android.content.Context
import android.os.Build
import com.torderel.cashbox.repository.sdk.DeviceRepositoryEntryPoint
import com.torderel.cashbox.repository.sdk.loadDeviceId
import com.torderel.minicashbox.utils.RandomUtils
import com.torderel.openplatform.network.session.DefaultHttpSessionManager
import com.torderel.openplatform.util.Util
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.json.JSONObject
import com.torderel.wallet.kits.core.UriHandler
import com.torderel.wallet.kits.core.JsCallback2
import com.torderel.wallet.kits.core.JsRequestBuilder
import com.torderel.wallet.kits.utils.DebugUtils
import com.torderel.wallet.kits.utils.NetworkTypeHelper

class ClientInfoGetHandler(application: Application) : UriHandler(application) {

    /**
     * The SupervisorJob keeps a failure in one request's coroutine from cancelling the coroutines
     * of later requests on this handler.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    override fun onReceiveUri(uri: JsRequestBuilder, result: JsCallback2) {
        // 返回参数
        val resJs = JSONObject()

        //客户端版本
        resJs.put(
            CLIENT_VERSION,
            Util.getVersionName(uri.sourceActivity)
        )

        //sessionId
        if (!uri.getQueryParameter(SESSION_ID).isNullOrEmpty()) {
            // The request only acts as a flag: the returned value is the JSESSIONID held by the
            // HTTP session manager, not the sessionId query value. The key is left out when the
            // parameter is null or empty.
            resJs.put(SESSION_ID, DefaultHttpSessionManager.getInstance().get("JSESSIONID"))
        }

        // 应用信息
        val ja = JSONObject()
        // The app block describes the package of the request's source context.
        ja.put(NAME, DebugUtils.getAppName(uri.sourceContext, uri.sourceContext.packageName))
        ja.put(
            VERSION,
            DebugUtils.getVersionName(uri.sourceContext, uri.sourceContext.packageName)
        )
        ja.put(PARAMS_PACKAGE, DebugUtils.getPackageName(uri.sourceContext))

        resJs.put(APP, ja)

        // 设备信息
        val jo = JSONObject()
        jo.put(NAME, ANDROID)
        jo.put(VERSION, Build.VERSION.RELEASE)
        jo.put(
            NETWORK,
            NetworkTypeHelper.getNetworkType(uri.sourceContext)
        )
        resJs.put(PARAMS_OS, jo)

        // Every other field is already in resJs here, so deviceId is the last key added before the
        // callback fires.
        scope.launch {
            // 获取设备号
            val deviceId = loadDeviceId(uri.sourceContext)
            resJs.put(RESULT_DEVICE_ID, deviceId)
            result.onSuccess(resJs)
        }

    }

    /**
     * With no context there is no device repository to read from, so a string from RandomUtils
     * stands in for the id.
     */
    private suspend fun loadDeviceId(context: Context?): String {
        return if (context == null){
            RandomUtils.getString()
        } else {
            DeviceRepositoryEntryPoint.providerDeviceRepositoryByHilt(context).loadDeviceId()
        }
    }


    override fun initModuleName() = MODULE_NAME
    override fun onResponsed() {

    }

    /**
     * These names are the JSON keys in the reply; the JS caller reads them as written here.
     */
    companion object {
        const val MODULE_NAME = "getClientInfo"
        const val CLIENT_VERSION = "clientVersion"


        const val APP = "app"
        const val NAME = "name"
        const val VERSION = "version"
        const val PARAMS_PACKAGE = "package"
        const val PARAMS_OS = "os"
        const val ANDROID = "android"
        const val NETWORK = "network"
        const val RESULT_DEVICE_ID = "deviceId"
        const val SESSION_ID = "sessionId"
    }
}
