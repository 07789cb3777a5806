/*
 * Runs a Tencent cloud face liveness check for a web-page request and reports the outcome to the
 * page's callback. onReceiveUri stores the callback and gets a coroutine scope and face repository
 * from the application context. In that scope it builds SDK input data from the "sdkParams" query
 * value, turns it into an init Bundle and initialises the SDK. On SDK login success the check
 * starts, and its result or a login failure is sent back as success with the order number or as
 * failure with a code and message. resultCallback, faceRepository and mainScope are fields
 * reassigned on every request, so a later request replaces the earlier request's values.
 */
package com.torderel.minicashbox.urlhandler

import com.torderel.minicashbox.repository.createFaceInputData
import android.app.Application
import android.os.Bundle

import androidx.fragment.app.FragmentActivity

import com.google.gson.JsonObject
import com.torderel.cashbox_net_lib.utils.Result
import com.torderel.commonlib.di.repository.ScopeRepositoryEntryPoint
import com.torderel.commonlib.logger.Log
import com.torderel.commonlib.utils.GsonUtils
import com.torderel.minicashbox.repository.TencentFaceEntryPoint
import com.torderel.minicashbox.repository.TencentFaceRepository
import com.tencent.cloud.huiyansdkface.facelight.api.WbCloudFaceVerifySdk
import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyLoginListener
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceError
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceVerifyResult

import org.json.JSONObject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import com.torderel.wallet.kits.core.JsCallback2
import com.torderel.wallet.kits.core.JsRequestBuilder
import com.torderel.wallet.kits.core.RequestError
import com.torderel.wallet.kits.core.UriHandler

class TencentFaceVerifyHandler(application: Application) : UriHandler(application) {
    private var faceRepository: TencentFaceRepository? = null
    private var mainScope: CoroutineScope? = null
    private var resultCallback: JsCallback2? = null

    companion object {
        const val MODULE_NAME = "startTencentLivenessSDK"
        private const val PARAMS_SDK_PARAMS = "sdkParams"
    }

    /**
     * The callback is saved before the null checks, so a null uri or a missing source activity
     * ends the request without ever calling it.
     */
    override fun onReceiveUri(uri: JsRequestBuilder?, callback: JsCallback2?) {
        resultCallback = callback
        uri?.let { builder ->
            // 1. 获取配置信息
            val activity = builder.sourceActivity
            activity?.apply {
                applicationContext.let { context ->
                    mainScope = ScopeRepositoryEntryPoint.providerScopeRepository(context).mainScope
                    faceRepository = TencentFaceEntryPoint.providerTencentFaceRepository(context)
                }

                mainScope!!.launch {
                    // 2. 解析拿到SDK参数
                    when (val result = createFaceVerifyData(builder)) {
                        is Result.Success -> {
                            // 3. 根据SDK参数拿到初始化的Bundle
                            val bundle = faceRepository!!.createFaceVerifyBundle(result.data)
                            // 4. 初始化腾讯SDK
                            initAdvSdk(activity, bundle, result)
                        }
                        else -> {
                            // Any non-Success result reports code "-102" with the default message
                            // and an empty order number, because input data, and so an order
                            // number, was never obtained.
                            sendH5FailedResult("-102", null, "")
                        }
                    }
                }
            }
        }
    }

    /**
     * 生成SDK所需的Data数据
     */
    private suspend fun createFaceVerifyData(uri: JsRequestBuilder): Result<WbCloudFaceVerifySdk.InputData> {
        // A missing parameter becomes an empty string, so createFaceInputData always receives a
        // value and decides for itself whether it is usable.
        val sdkParams = uri.getQueryParameter(PARAMS_SDK_PARAMS) ?: ""
        return faceRepository!!.createFaceInputData(sdkParams)
    }

    /**
     * 初始化腾讯人脸识别SDK
     */
    private fun initAdvSdk(
        activity: FragmentActivity,
        bundle: Bundle,
        result: Result.Success<WbCloudFaceVerifySdk.InputData>
    ) {
        // Defaulting to an empty string gives every later success or failure payload a non-null
        // orderNo.
        val orderNo = result.data.orderNo ?: ""
        WbCloudFaceVerifySdk.getInstance().initSdk(activity, bundle, object : WbCloudFaceVerifyLoginListener {
            override fun onLoginSuccess() {
                startWbFaceVerifySdk(activity, orderNo)
            }

            // A login failure never starts the check; the SDK is released and the page gets the
            // error.
            override fun onLoginFailed(error: WbFaceError?) {
                // 直接返回活体检测失败
                val errorCode = error?.code.takeUnless { it.isNullOrBlank() } ?: "-107"
                // The full error (code, desc, reason, domain) only goes to the debug log; the page
                // receives just the code and desc.
                val msg = StringBuilder("初始化失败")
                msg.append(GsonUtils.toJson(JsonObject().apply {
                    addProperty("errorCode", errorCode)
                    addProperty("desc", error?.desc)
                    addProperty("reason", error?.reason)
                    addProperty("domain", error?.domain)
                }))
                Log.debug(msg.toString())
                releaseFaceVerifySdk()
                sendH5FailedResult(errorCode, error?.desc, orderNo)
            }
        })
    }

    /**
     * 开始活体检测
     */
    private fun startWbFaceVerifySdk(activity: FragmentActivity, orderNo: String) {
        WbCloudFaceVerifySdk.getInstance().startWbFaceVerifySdk(activity) { result: WbFaceVerifyResult? ->
            // 获取检测结果
            handleFaceVerifyResult(result, orderNo)
        }
    }

    /**
     * 处理人脸检测结果
     */
    private fun handleFaceVerifyResult(
        result: WbFaceVerifyResult?,
        orderNo: String
    ) {
        // Success also needs faceRepository and mainScope to be set; otherwise, or when result is
        // null or unsuccessful, it is reported as a failure.
        if (result?.isSuccess == true && faceRepository != null && mainScope != null) {
            sendSuccessResult(orderNo)
        } else {
            // A missing or blank result error code becomes "-108"; for a null result the default
            // message is also used since desc is null.
            val errorCode = result?.error?.code.takeUnless { it.isNullOrBlank() } ?: "-108"
            sendH5FailedResult(errorCode, result?.error?.desc, orderNo)
        }
        // Release runs after either branch, so every finished check frees the SDK instance.
        releaseFaceVerifySdk()
    }

    private fun releaseFaceVerifySdk() {
        WbCloudFaceVerifySdk.getInstance().release()
    }

    private fun sendSuccessResult(orderNo: String) {
        val jsonObj = JSONObject().apply { put("orderNo", orderNo) }
        // The success payload holds only the order number.
        resultCallback?.onSuccess(jsonObj)
    }

    private fun sendH5FailedResult(code: String, desc: String?, orderNo: String) {
        val dataJson = JsonObject().apply { addProperty("orderNo", orderNo) }
        // A null or blank desc is replaced by the fixed retry message, so the page always gets a
        // non-empty description.
        val resultDesc = desc.takeUnless { it.isNullOrBlank() } ?: "人脸检测失败, 请稍后重试"
        resultCallback?.onFailed(RequestError(code, resultDesc), null, dataJson)
    }

    /**
     * No work is needed here; results go out through resultCallback instead.
     */
    override fun onResponsed() {
    }

    override fun initModuleName(): String {
        return MODULE_NAME
    }
}
