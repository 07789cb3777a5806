/*
 * Answers a JS bridge request with a JSON object describing the logged-in cash box user.
 * onReceiveUri looks up a coroutine scope and the login repository from the request's source
 * context. In a coroutine on that scope, it reads the last login account and the current user info
 * and copies them into a Gson JsonObject. It then hands that object, re-parsed as an org.json
 * JSONObject, to the callback's onSuccess.
 */
package com.torderel.minicashbox.urlhandler

import com.torderel.minicashbox.repository.loadLastLoginAccount
import android.app.Application
import com.google.gson.JsonObject
import com.torderel.commonlib.di.repository.ScopeRepositoryEntryPoint
import com.torderel.minicashbox.repository.LoginRepositoryEntryPoint
import com.torderel.openplatform.box.CashBoxContext
import kotlinx.coroutines.launch
import org.json.JSONObject
import com.torderel.wallet.kits.core.JsCallback2
import com.torderel.wallet.kits.core.JsRequestBuilder
import com.torderel.wallet.kits.core.UriHandler

class UserInfoGetHandler(application: Application) : UriHandler(application) {

    companion object {
        /**
         * Key that initModuleName returns, under which this handler answers requests.
         */
        const val MODULE_NAME = "getUserInfo"

        private const val RESULT_PARAMS_USER_NAME = "userName"
        private const val RESULT_PARAMS_USER_ID = "userId"
        private const val RESULT_PARAMS_USER_MOBILE = "userMobile"
        private const val RESULT_PARAMS_MERCHANT_TYPE = "merchantType"
        private const val RESULT_PARAMS_MERCHANT_NAME = "merchantName"
        private const val RESULT_PARAMS_IS_MAIN_MERCHANT = "isMainMerchant"
        private const val RESULT_PARAMS_PARTNER = "partner"
        private const val RESULT_PARAMS_CASHBOX_TYPE = "cashBoxType"             //pos机型
        private const val RESULT_PARAMS_BRH_NO = "brhNo"
        private const val RESULT_PARAMS_LOGIN_USER_NAME = "loginUserName"
        private const val RESULT_PARAMS_CHANNEL_KIND = "channelKind"
        private const val RESULT_PARAMS_SOURCE = "source"
    }

    override fun initModuleName(): String {
        return MODULE_NAME
    }

    override fun onReceiveUri(uri: JsRequestBuilder?, result: JsCallback2?) {
        // Without a request or its source context, neither the scope nor the repository can be
        // looked up, so the request is dropped and the callback is never called.
        if (uri == null || uri.sourceContext == null) return

        val mainScope = ScopeRepositoryEntryPoint.providerScopeRepository(uri.sourceContext).mainScope
        val loginRepository = LoginRepositoryEntryPoint.providerLoginRepository(uri.sourceContext)
        // The reply is sent later from this coroutine, not before onReceiveUri returns.
        mainScope.launch {
            //获取登录页面输入的账号
            var inputUser = loginRepository.loadLastLoginAccount() ?: ""
            // When userInfo is null, every field taken from it below becomes JSON null.
            val userInfo = CashBoxContext.getsInstance().userInfo

            val jsonObject = JsonObject()
            jsonObject.addProperty(RESULT_PARAMS_USER_NAME, userInfo?.userName)
            // With a null userInfo this is added as JSON null by Gson, like the other fields.
            jsonObject.addProperty(RESULT_PARAMS_USER_ID, userInfo?.memberId?.toString())
            jsonObject.addProperty(RESULT_PARAMS_USER_MOBILE, inputUser)
            jsonObject.addProperty(RESULT_PARAMS_MERCHANT_TYPE, userInfo?.merchantType)
            jsonObject.addProperty(RESULT_PARAMS_MERCHANT_NAME, userInfo?.name)
            jsonObject.addProperty(RESULT_PARAMS_IS_MAIN_MERCHANT, userInfo?.isMainMerchant)
            // The partner key carries the merchant number mchtNo.
            jsonObject.addProperty(RESULT_PARAMS_PARTNER, userInfo?.mchtNo)
            jsonObject.addProperty(RESULT_PARAMS_CASHBOX_TYPE, userInfo?.cashBoxType)
            jsonObject.addProperty(RESULT_PARAMS_BRH_NO, userInfo?.brhNo)
            jsonObject.addProperty(RESULT_PARAMS_LOGIN_USER_NAME, inputUser)
            jsonObject.addProperty(RESULT_PARAMS_CHANNEL_KIND, userInfo?.channelKind)
            jsonObject.addProperty(RESULT_PARAMS_SOURCE, userInfo?.source)

            // The Gson tree is turned into text and parsed again into the org.json type that
            // onSuccess takes; with a null callback the result is discarded.
            result?.onSuccess(JSONObject(jsonObject.toString()))
        }
    }

    override fun onResponsed() {
    }
}
