/*
 * Handles a web page's "startASR" request by getting microphone access and then starting streaming
 * speech recognition, reporting the outcome to the JS callback. onReceiveUri drives the flow on
 * the UI thread: showAudioPermissionDialog's block requests RECORD_AUDIO through RxPermissions,
 * and a granted result launches a coroutine. That coroutine calls startAsr, which turns
 * StreamAsrHandler's callback interface into a suspend call returning DataWrapper<Boolean>. A
 * denied permission fails with code 1002, and a failed start fails with code -1.
 */
package com.torderel.minicashbox.urlhandler

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import com.torderel.commonlib.permission.RxPermissions
import com.torderel.commonlib.utils.DataWrapper
import com.torderel.commonlib.utils.commonScopeLaunch
import com.torderel.commonlib.utils.showAudioPermissionDialog
import com.torderel.iboxpaywebview.asr.StreamAsrHandler
import com.torderel.minicashbox.CashBoxApplication
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONObject
import com.torderel.wallet.kits.core.JsCallback2
import com.torderel.wallet.kits.core.JsRequestBuilder
import com.torderel.wallet.kits.core.RequestError
import com.torderel.wallet.kits.core.UriHandler

class AsrStartHandler(val application: Application) : UriHandler(application) {

    companion object {
        const val JS_METHOD_NAME = "startASR"
        const val ERROR_CODE_PERMISSION_FAILURE = "1002"
        const val ERROR_MSG_PERMISSION_FAILURE = "麦克风权限授权失败,请授权麦克风后权限后继续使用"

    }

    @SuppressLint("CheckResult")
    override fun onReceiveUri(xw: JsRequestBuilder?, ww: JsCallback2?) {
        // Without a source activity the handler returns at once and the callback is never invoked,
        // so the caller gets no reply.
        val activity = xw?.getSourceActivity() ?: return
        activity.runOnUiThread {
            showAudioPermissionDialog(activity) {
                RxPermissions(activity)
                    .request(Manifest.permission.RECORD_AUDIO)
                    .subscribe {
                        if (it) {
                            commonScopeLaunch {
                                val wrapper = startAsr(activity)
                                // data is true only when onPermissionSuccess fired. For
                                // onStartFailure it is false, and the code that callback passed is
                                // dropped in favour of "-1", keeping only its message.
                                if (wrapper.data == true) {
                                    ww?.onSuccess(JSONObject())
                                } else {
                                    ww?.let { it1 ->
                                        it1.onFailed(
                                            RequestError("-1", wrapper.errorMessage ?: "")
                                        )
                                    }
                                }
                            }
                        } else ww?.let {
                            // Denial sends the fixed code and message from the companion object.
                            it.onFailed(
                                RequestError(
                                    ERROR_CODE_PERMISSION_FAILURE,
                                    ERROR_MSG_PERMISSION_FAILURE
                                )
                            )
                        }

                    }
            }
        }
    }

    /**
     * Intentionally empty; all replies go through the callback in onReceiveUri.
     */
    override fun onResponsed() {}

    /**
     * Registers this handler under the JS method name "startASR".
     */
    override fun initModuleName() = JS_METHOD_NAME

    @SuppressLint("MissingPermission")
    private suspend fun startAsr(activity: Activity): DataWrapper<Boolean> =
        suspendCancellableCoroutine { continuation ->
            val userModel = (activity.application as? CashBoxApplication)?.cashboxUserModel
            // Falls back to an empty phone number when the application isn't CashBoxApplication or
            // no login user model is present.
            val phoneNumber = userModel?.loginUserModel?.mobile ?: ""
            StreamAsrHandler.with(activity.application)
                .start(phoneNumber, object : StreamAsrHandler.StartCallback {
                    override fun onPermissionSuccess() {
                        // The isActive check skips resuming after cancellation or a second
                        // callback. Resuming twice would throw IllegalStateException.
                        if (continuation.isActive) {
                            continuation.resume(DataWrapper(true))
                        }
                    }

                    override fun onStartFailure(errorCode: String, errorMessage: String) {
                        if (continuation.isActive) {
                            continuation.resume(DataWrapper(false, errorCode, errorMessage))
                        }
                    }
                })
        }

}
