/*
 * Handles a web-page request to run the Tencent face verification SDK. It reads sdkParams from the
 * request and builds the SDK input through the repository on the main coroutine scope. It then
 * logs into the SDK, runs verification, and checks and uploads the recorded video before reporting
 * back. Failures reach the stored JsCallback2 as a RequestError with an orderNo, videoFileName and
 * needManualAudit payload, and success carries orderNo and videoFileName. onReceiveUri sets the
 * callback, scope and repository that later methods read, so it must run first, and the SDK is
 * released on the login-failure, verification-failure and post-upload paths.
 */
package com.torderel.minicashbox.urlhandler

import com.torderel.minicashbox.repository.uploadVideoFile
import com.torderel.minicashbox.repository.parseFaceResponseData
import com.torderel.minicashbox.repository.createFaceInputData
import android.app.Activity
import android.app.Application
import android.os.Bundle

import com.google.gson.JsonObject
import com.torderel.cashbox_net_lib.response.face.TencentFaceResponse
import com.torderel.cashbox_net_lib.utils.Result
import com.torderel.commonlib.di.repository.ScopeRepositoryEntryPoint
import com.torderel.commonlib.logger.Log
import com.torderel.commonlib.utils.GsonUtils
import com.torderel.commonlib.utils.isNotNullAndBlank
import com.torderel.minicashbox.repository.TencentFaceEntryPoint
import com.torderel.minicashbox.repository.TencentFaceRepository
import com.tencent.cloud.huiyansdkface.facelight.api.WbCloudFaceVerifySdk
import com.tencent.cloud.huiyansdkface.facelight.api.WbCloudFaceVerifySdk.InputData
import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyLoginListener
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceError
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceVerifyResult

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import com.torderel.wallet.kits.core.UriHandler
import com.torderel.wallet.kits.core.JsCallback2
import com.torderel.wallet.kits.core.JsRequestBuilder
import com.torderel.wallet.kits.core.RequestError

class TencentFaceHandler(
    application: Application
) : UriHandler(application) {

    companion object {
        const val MODULE_NAME = "startTencentWillSDK"

        //JsApi 需要的参数
        private const val PARAMS_SDK_PARAMS = "sdkParams"

        // H5 需要的结果参数
        private const val RESULT_PARAMS_ORDER_NO = "orderNo" //人脸识别orderNo
        private const val RESULT_PARAMS_VIDEO_FILE_NAME = "videoFileName" //人脸识别视频oss地址
        private const val RESULT_PARAMS_NEED_MANUAL_AUDIT_KEY = "needManualAudit"
        private const val RESULT_PARAMS_NEED_MANUAL_AUDIT_VALUE_TRUE = 1
        private const val RESULT_PARAMS_NEED_MANUAL_AUDIT_VALUE_FALSE = 0
    }

    /**
     * The callback is replaced on every request; the return methods do nothing while it is null.
     */
    private var result: JsCallback2? = null

    /**
     * These are set in onReceiveUri, and later methods dereference them with !!, so they throw if
     * used before a request arrives.
     */
    private var mainScope: CoroutineScope? = null
    private var faceRepository : TencentFaceRepository ?= null

    override fun initModuleName() = MODULE_NAME
    override fun onResponsed() {
        //do nothing
    }

    override fun onReceiveUri(request: JsRequestBuilder?, result: JsCallback2?) {
        // The callback is stored before the null checks, so if the request or activity is missing
        // it is kept but never answered.
        this.result = result

        val builder = request ?: return
        val act = builder.sourceActivity ?: return
        mainScope = ScopeRepositoryEntryPoint.providerScopeRepository(act.applicationContext).mainScope
        faceRepository = TencentFaceEntryPoint.providerTencentFaceRepository(act.applicationContext)


        //解析参数 --------------------------------
        val sdkParams = builder.getQueryParameter(PARAMS_SDK_PARAMS) ?: ""
        mainScope!!.launch {
            val responseData = faceRepository!!.parseFaceResponseData(sdkParams)//解析接口返回的数据

            val inputData = faceRepository!!.createFaceInputData(responseData)//创建腾讯SDK接入参数类

            // Any non-Success input result answers with code -102, with no order number or
            // response data, before the SDK is touched.
            if (inputData !is Result.Success){
                returnH5FailedResult("-102", null, null, null, null)
                return@launch
            }
            val bundle = faceRepository!!.createFaceWillBundle(inputData.data)
            // This relies on responseData being non-null whenever input creation succeeded;
            // otherwise !! throws inside the coroutine.
            initTencentFaceSdk(act, bundle, inputData.data, responseData!!)

        }
    }

    private fun initTencentFaceSdk(act: Activity, bundle: Bundle, inputData: InputData, responseData: TencentFaceResponse.Data) {
        // Verification starts only from onLoginSuccess, so a failed login never opens the face
        // flow.
        WbCloudFaceVerifySdk.getInstance().initWillSdk(act, bundle, object : WbCloudFaceVerifyLoginListener {
            override fun onLoginSuccess() {
                //启动人脸identify识别sdk
                startTencentFaceVerify(act, inputData, responseData)
            }

            override fun onLoginFailed(err: WbFaceError?) {
                // A missing or blank SDK code falls back to -107; for example, a null err gives
                // code -107 with desc and reason null.
                val code: String = if (err?.code.isNullOrBlank()) "-107" else err!!.code
                val desc = err?.desc
                val reason = err?.reason

                // The page gets the failure first, then the SDK is released and the details are
                // logged.
                returnH5FailedResult(code, desc, responseData, inputData.orderNo, null)
                cleanFaceInstance(WbCloudFaceVerifySdk.getInstance())

                val errStr =  JsonObject().apply {
                    addProperty("code", code)
                    addProperty("reason", reason)
                    addProperty("desc", desc)
                }.let { GsonUtils.toPrintJson(it) }
                Log.error("腾讯意愿sdk初始化失败\n$errStr")
            }
        })
    }

    private fun startTencentFaceVerify(act: Activity, inputData: InputData, responseData: TencentFaceResponse.Data) {
        // The same sdk instance is handed on so that handleFaceSdkResult can release it on every
        // exit path.
        WbCloudFaceVerifySdk.getInstance().let { sdk ->
            sdk.startWbFaceVerifySdk(act) { result ->
                handleFaceSdkResult(result, responseData, inputData, sdk)
            }
        }
    }

    private fun handleFaceSdkResult(
        result: WbFaceVerifyResult?,
        responseData: TencentFaceResponse.Data,
        inputData: InputData,
        sdk : WbCloudFaceVerifySdk
    ) {
        // A null result is treated as a failure with code -101 and no video handling.
        if (result == null) {
            //人脸认证失败
            returnH5FailedResult("-101", "人脸检测失败, 请稍后重试", responseData, inputData.orderNo, null)
            cleanFaceInstance(sdk)

            return
        }

        val videoPath = result.willResult?.videoPath ?: "" //获取识别视频

        val orderNo = inputData.orderNo ?: ""

        // Any nonzero failNeedUploadVideo skips the upload when verification fails; 0 forces an
        // upload even on failure.
        val noNeedUploadVideo = responseData.failNeedUploadVideo != 0 //认证失败时，是否需要上传视频

        //视频无需上传时直接返回H5认证失败结果
        if (noNeedUploadVideo && !result.isSuccess) {
            // The SDK error code is used, defaulting to -109, and no videoFileName is sent, so
            // needManualAudit is 0.
            val errorCode = result.error?.code ?: "-109"
            val errorDesc = result.error?.desc
            returnH5FailedResult(errorCode, errorDesc, responseData, orderNo, null)

            cleanFaceInstance(sdk)

            return
        }

        //检查参数
        prepareCheckUploadFileParams(videoPath, responseData).let {
            if (!it.result) {
                returnH5FailedResult(it.errorCode ?: "-110", "人脸检测失败, 请稍后重试", responseData, orderNo, null)
                cleanFaceInstance(sdk)
                return
            }
        }

        // The upload runs asynchronously, and the SDK is released only after it finishes,
        // whichever branch was taken.
        mainScope?.launch {//启用协程

            // 上传识别视频
            val uploadSuccess = uploadFaceFile(videoPath, responseData)

            if (!uploadSuccess) {//上传失败
                returnH5FailedResult("-105", "人脸检测失败, 请稍后重试", responseData, orderNo, null)

            } else {
                // The reported file name comes from the server response, not from the local video
                // path.
                val videoFileName = responseData.ossUploadFileName ?: ""//oss地址

                if (result.isSuccess) {
                    returnH5SuccessResult(orderNo, videoFileName)
                } else {
                    // A failed verification whose video still uploaded passes videoFileName along;
                    // with flag 0 and name "a.mp4", needManualAudit becomes 1.
                    val errorCode = result.error?.code ?: "-109"
                    val errorDesc = result.error?.desc
                    returnH5FailedResult(errorCode, errorDesc, responseData, orderNo, videoFileName)
                }
            }

            cleanFaceInstance(sdk)
        }
    }

    private fun cleanFaceInstance(sdk : WbCloudFaceVerifySdk) {
        sdk.release()
    }

    /**
     * Both a null response and any thrown exception count as an upload failure.
     */
    private suspend fun uploadFaceFile(videoPath: String, responseData: TencentFaceResponse.Data): Boolean {
        val videoFile = File(videoPath)

        return try {
            val response = faceRepository!!.uploadVideoFile(responseData, videoFile)
            response?.isSuccessful == true
        } catch (e: Exception) {
            Log.error(e, e.message)
            false
        }
    }

    /**
     * needManualAudit is 1 only when failNeedUploadVideo is 0 and videoFileName passes
     * isNotNullAndBlank; a blank errorMsg is replaced by the default message.
     */
    private fun returnH5FailedResult(errorCode: String, errorMsg: String?, responseData : TencentFaceResponse.Data?, orderNo : String?, videoFileName: String?) {
        val backValue = JsonObject().apply {
            addProperty(RESULT_PARAMS_ORDER_NO, orderNo ?: "")
            addProperty(RESULT_PARAMS_VIDEO_FILE_NAME, videoFileName ?: "")
            addProperty(
                RESULT_PARAMS_NEED_MANUAL_AUDIT_KEY,
                if (responseData?.failNeedUploadVideo == 0 && videoFileName.isNotNullAndBlank()) RESULT_PARAMS_NEED_MANUAL_AUDIT_VALUE_TRUE else RESULT_PARAMS_NEED_MANUAL_AUDIT_VALUE_FALSE
            )
        }

        result?.onFailed(RequestError(errorCode, if (errorMsg.isNullOrBlank()) "人脸检测失败, 请稍后重试" else errorMsg), null, backValue)
    }

    private fun returnH5SuccessResult(orderNo: String?, videoFileName: String?) {
        // The success payload is built with org.json, whereas failures use Gson's JsonObject; it
        // carries no needManualAudit key.
        val backValue = org.json.JSONObject().apply {
            put(RESULT_PARAMS_ORDER_NO, orderNo ?: "")
            put(RESULT_PARAMS_VIDEO_FILE_NAME, videoFileName ?: "")
        }

        result?.onSuccess(backValue)
    }

    //检查人脸识别文件是否可以上传
    private fun prepareCheckUploadFileParams(
        videoPath: String,
        responseData: TencentFaceResponse.Data,
    ): FaceFileUploadCheckResult {

        // Checks run in order (path and file existence, upload URL, file name), and the first
        // failure decides the code.
        val videoFile = File(videoPath)
        if (videoPath.isBlank() || !videoFile.exists()) return FaceFileUploadCheckResult(false, "-103")

        if (responseData.ossUploadUrl.isNullOrBlank()) {
            return FaceFileUploadCheckResult(false, "-104")
        }
        if (responseData.ossUploadFileName.isNullOrBlank()) {
            return FaceFileUploadCheckResult(false, "-106")
        }

        return FaceFileUploadCheckResult(true, null)
    }


    /**
     * The code is null whenever result is true.
     */
    data class FaceFileUploadCheckResult(var result: Boolean, var errorCode: String?)

}
