/*
 * Handles the tts.startSession bridge request. After an explanatory permission dialog, it requests
 * phone-state and audio-recording permissions together and, when the combined result is granted,
 * starts a TTS session for the logged-in user. Denial is reported to the page as a RequestError
 * with code "-1". A request without a source activity returns without ever answering the callback.
 */
package com.torderel.minicashbox.urlhandler

import android.Manifest
import android.annotation.SuppressLint
import android.app.Application
import com.torderel.commonlib.logger.Log
import com.torderel.commonlib.permission.RxPermissions
import com.torderel.commonlib.utils.commonScopeLaunch
import com.torderel.commonlib.utils.showAudioAndPhonePermissionDialog
import com.torderel.commonlib.utils.tts.BigTtsHandler
import com.torderel.minicashbox.CashBoxApplication
import org.json.JSONObject
import com.torderel.wallet.kits.core.JsCallback2
import com.torderel.wallet.kits.core.JsRequestBuilder
import com.torderel.wallet.kits.core.RequestError
import com.torderel.wallet.kits.core.UriHandler

/**
 * AI tts start session bridge handler
 */
class AiTtsStartHandler(val application: Application) : UriHandler(application) {

    companion object {
        private const val TAG = "AiTtsBridge"
        private const val ERROR_CODE_PERMISSION_FAILED = "-1"
        private const val ERROR_MSG_PERMISSION_FAILED = "麦克风权限被拒绝"
    }

    /**
     * Used only for the permission-denied case, so its code and message are fixed.
     */
    private fun sendFail(result: JsCallback2) {
        result.onFailed(RequestError(ERROR_CODE_PERMISSION_FAILED, ERROR_MSG_PERMISSION_FAILED))
    }

    /**
     * preStart with the user id runs before startSession inside the same coroutine. Success is
     * sent whatever startSession returns; ret is only logged.
     */
    private fun start(result: JsCallback2, userId: String) {
        val handler = BigTtsHandler.with(mApplication)
        commonScopeLaunch {
            handler.preStart(userId)
            val ret = handler.startSession()
            Log.debug("$TAG tts.startSession native ret=$ret")
            result.onSuccess(JSONObject())

            Log.debug("$TAG tts.startSession callback success requested")
        }
    }

    /**
     * The suppression is there because the subscription returned by subscribe is not kept.
     */
    @SuppressLint("CheckResult")
    override fun onReceiveUri(uri: JsRequestBuilder?, result: JsCallback2) {
        Log.debug("$TAG tts.startSession received")

        // Without a request or source activity the method returns here, and result is never
        // called.
        val activity = uri?.sourceActivity ?: return
        showAudioAndPhonePermissionDialog(activity) {
            activity.runOnUiThread {
                // Both permissions are asked for in one request, and the subscriber gets a single
                // combined result rather than one per permission.
                RxPermissions(activity)
                        .requestEachCombined(
                            Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.RECORD_AUDIO
                        )
                        .subscribe {
                            if (it.granted) {
                                // If the application is not a CashBoxApplication or no user is
                                // logged in, userId falls back to an empty string and the session
                                // still starts.
                                val cashBoxApplication = activity.application as? CashBoxApplication
                                val cashboxUserModel = cashBoxApplication?.cashboxUserModel
                                val userId = cashboxUserModel?.getLoginUserModel()?.userId
                                start(result, userId ?: "")
                            } else {
                                Log.warn("$TAG tts.startSession permission denied")
                                sendFail(result)
                            }
                        }
            }

        }
    }

    override fun initModuleName(): String {
        return "tts.startSession"
    }

    override fun onResponsed() {
    }
}
