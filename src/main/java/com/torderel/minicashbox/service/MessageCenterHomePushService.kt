/*
 * Decides, for each intent delivered to this service, whether to open the home screen or the login
 * screen; the intent's contents are never read. It first checks the locally held login flag in
 * CashBoxContext and, if that is false, goes straight to login with no network call. Otherwise it
 * asks the server through member/v1/isLogin.json. Only a successful, non-null response whose
 * resultCode is 1 opens HomeActivity. An exception, a failure, a login timeout, a null response or
 * any other result code all lead to the login screen.
 */
package com.torderel.minicashbox.service

import android.app.IntentService
import android.content.Intent

import com.torderel.minicashbox.HomeActivity
import com.torderel.minicashbox.LoginActivity
import com.torderel.openplatform.box.CashBoxContext
import com.torderel.openplatform.network.TordeRelHttpRequest
import com.torderel.openplatform.network.callback.BaseHttpRequestCallback
import com.torderel.openplatform.network.model.BaseResponse
import com.torderel.openplatform.network.okhttp.DataType
import com.torderel.openplatform.network.okhttp.RequestParams

class MessageCenterHomePushService : IntentService("MessageCenterPushService") {

    private fun navigateHomePage() {
        val intent = Intent(this@MessageCenterHomePushService, HomeActivity::class.java)
        // Starting an activity from a Service context rather than an Activity requires
        // FLAG_ACTIVITY_NEW_TASK, or Android throws when startActivity is called.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    /**
     * 去登录页面
     */
    private fun navigateToLoginPage() {
        LoginActivity.navigateByNewTask(this@MessageCenterHomePushService)
    }

    override fun onHandleIntent(intent: Intent?) {

        // The local flag short-circuits the check, so a user the app already treats as logged out
        // never costs a server round trip.
        if (!CashBoxContext.getsInstance().isLogin) {
            navigateToLoginPage()
            return
        }

        // The params object is sent with no fields added.
        val params = RequestParams(DataType.URL_JSON)
        TordeRelHttpRequest.request(
            "member/v1/isLogin.json",
            params,
            object : BaseHttpRequestCallback<BaseResponse>() {
                // Each error callback runs the base handling first, then falls back to the login
                // page, so no outcome leaves the user without a screen.
                override fun onException(code: Int, message: String?) {
                    super.onException(code, message)
                    navigateToLoginPage()
                }

                override fun onFailed(response: BaseResponse?) {
                    super.onFailed(response)
                    navigateToLoginPage()
                }

                override fun onLoginTimeOut(response: BaseResponse?) {
                    super.onLoginTimeOut(response)
                    navigateToLoginPage()
                }

                override fun onSuccess(response: BaseResponse?) {
                    super.onSuccess(response)

                    // A success callback can still carry a null body; it is treated the same as a
                    // failure.
                    if (response == null) {
                        navigateToLoginPage()
                        return
                    }

                    // 已经登录
                    if (response.resultCode == 1) {
                        navigateHomePage()
                    } else {
                        // 登录超时等异常错误
                        navigateToLoginPage()
                    }
                }
            }
        )
    }

    companion object {
        private const val TAG = "MessageCenterPushService"
    }
}
