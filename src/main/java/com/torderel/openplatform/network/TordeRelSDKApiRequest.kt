/*
 * Sends merchant login, product choice, device authorisation, work-key refresh and trading
 * requests through TordeRelHttpRequest, and turns each generic BaseHttpRequestCallback into calls
 * on a narrower caller callback. Login and chooseProduct attach a header map of device details
 * built by createDeviceHeadMap. On success, both call replacePayUrlSchema, which rewrites the
 * shared Constants.CASHBOX_PAY_URL_SCHEMA and Constants.CASHBOX_PAY_URL_API_PREFIX. authDevice
 * reads those two values at call time, so it uses whatever the last successful login or product
 * choice stored. Callers get the single object through the companion's instance property.
 */
package com.torderel.openplatform.network

import com.torderel.cashbox_net_lib.di.NetworkModule
import com.torderel.cashbox_net_lib.response.merchant.AllMerchantInfoResponse
import com.torderel.commonlib.logger.Log
import com.torderel.commonlib.utils.EncryptUtils
import com.torderel.commonlib.utils.isNotNullAndBlank
import com.torderel.openplatform.box.CashBoxContext
import com.torderel.openplatform.model.DeviceInfo
import com.torderel.openplatform.model.UserModel
import com.torderel.openplatform.network.callback.BaseHttpRequestCallback
import com.torderel.openplatform.network.callback.ChooseProductCallback
import com.torderel.openplatform.network.callback.DeviceAuthCallback
import com.torderel.openplatform.network.callback.HttpRequestCallbackInterface
import com.torderel.openplatform.network.callback.LoginCallback
import com.torderel.openplatform.network.callback.TradingNetCallback
import com.torderel.openplatform.network.model.BaseResponse
import com.torderel.openplatform.network.model.DeviceAuthResponse
import com.torderel.openplatform.network.model.LoginResponse
import com.torderel.openplatform.network.okhttp.DataType
import com.torderel.openplatform.network.okhttp.RequestParams
import com.torderel.openplatform.util.Constants
import com.torderel.openplatform.util.DeviceUtil
import com.torderel.openplatform.util.Util
import org.json.JSONException
import org.json.JSONObject
import java.net.URLEncoder
import com.torderel.cashbox_net_lib.di.ServerSetting

/**
 * The constructor is private, so the companion's instance getter is the only place that creates
 * this class.
 */
class TordeRelSDKApiRequest private constructor() {

    /**
     * Sends the user token with the chosen merchant's channelKind and its mchtNo, which goes out
     * under the key newMchtNo, and uses the login timeout rather than a default.
     */
    fun chooseProduct(userToken: String?, info: AllMerchantInfoResponse.ItemMerchantInfo, deviceInfo: DeviceInfo,
            chooseProductCallback: ChooseProductCallback) {

        val params = RequestParams(DataType.URL_JSON)
        params.put("userToken", userToken)
        params.put("channelKind", info.channelKind)
        params.put("newMchtNo", info.mchtNo)

        params.isNeedAutoAddRequestBody = false


        // The header map is rebuilt from deviceInfo on every call, so it reflects the device data
        // passed in rather than any cached copy.
        val headerMap = createDeviceHeadMap(deviceInfo)

        TordeRelHttpRequest.request(HttpRequestParams().apply {
            this.method = "hxqBusiness/app/v124/choose_product.json"
            this.bodyParams = params
            this.timeout = Constants.LOGIN_TIMEOUT
            this.headMap = headerMap
            // Each override runs the base handling first and only then forwards the result to the
            // caller's lambdas.
            this.callback = object : BaseHttpRequestCallback<UserModel>() {
                override fun onException(errorCode: Int, msg: String) {
                    super.onException(errorCode, msg)
                    chooseProductCallback.onException.invoke(errorCode, msg)
                }

                override fun onFailed(userModel: UserModel) {
                    super.onFailed(userModel)
                    chooseProductCallback.onFailed.invoke(userModel)
                }

                override fun onSuccess(userModel: UserModel) {
                    super.onSuccess(userModel)
                    // The pay URL constants are updated before the caller's onSuccess runs, so
                    // code reacting to success already sees the new schema and prefix.
                    replacePayUrlSchema(userModel)
                    chooseProductCallback.onSuccess.invoke(userModel)
                }
            }
        })
    }

    /**
     * 创建设备信息数据

     * @param deviceInfo 设备信息
     *
     * @return 返回设备信息 Map
     */
    private fun createDeviceHeadMap(deviceInfo: DeviceInfo): Map<String, String> {
        // Every nullable device field falls back to an empty string, because the map is typed
        // Map<String, String> and cannot hold null.
        val headMap = HashMap<String, String>()
        headMap.put("appSource", "hxq")
        headMap.put("clientType", "Android")

        // The context comes from the CashBoxContext singleton, so that object must be set up
        // before any login or product choice is sent.
        val context = CashBoxContext.getsInstance().context
        headMap.put("clientVersion", Util.getVersionName(context))

        headMap.put("channel", Constants.CLIENT_TYPE)
        // deviceId is sent twice, under imei here and under deviceId below; registerId is likewise
        // sent under both pushId and registerId.
        headMap.put("imei", deviceInfo.deviceId ?: "")
        headMap.put("manufacturer", deviceInfo.manufacturer ?: "")
        headMap.put("model", deviceInfo.model ?: "")

        headMap.put("deviceId", deviceInfo.deviceId ?: "")

        headMap.put("osImage", deviceInfo.deviceOsImage ?: "")

        headMap.put("storageSpace", deviceInfo.storageSpace ?: "")
        headMap.put("wifiSsid", deviceInfo.wifiSSID ?: "")
        headMap.put("systemLanguage", deviceInfo.systemLanguage ?: "")

        val providersName = DeviceUtil.getNetworkOperatorName(context)

        // A null or blank operator name is sent as "unknown" rather than as an empty header.
        if (providersName.isNullOrBlank()) {
            headMap.put("providersName", "unknown")
        } else {
            try {
                // The name is URL-encoded as UTF-8 so that non-ASCII text can travel as a header
                // value; for example "China Mobile" becomes "China+Mobile". If encoding throws,
                // the header falls back to "unknown".
                val urlEncodedStr = URLEncoder.encode(providersName, "utf-8")
                headMap.put("providersName", urlEncodedStr)
            } catch (e: Exception) {
                headMap.put("providersName", "unknown")
            }

        }

        headMap.put("cpuArchitecture", deviceInfo.deviceCpuArchitecture ?: "")

        headMap.put("latitude", deviceInfo.latitude ?: "")

        headMap.put("longitude", deviceInfo.longitude ?: "")
        headMap.put("pushId", deviceInfo.registerId ?: "")

        headMap.put("registerId", deviceInfo.registerId ?: "")
        return headMap
    }

    /**
     * Passes a null deviceId, so the request carries no deviceId parameter at all.
     */
    fun refreshWorkKey(callback: HttpRequestCallbackInterface<*>) {
        refreshWorkKey(null, callback)
    }

    /**
     * Goes to the pay service, using whatever schema and API prefix Constants holds when the call
     * is made, with a 36000 timeout. Each outcome maps to exactly one DeviceAuthCallback method.
     * When callback is null, the base handlers still run but nothing is forwarded.
     */
    fun authDevice(params: RequestParams, callback: DeviceAuthCallback?) {

        TordeRelHttpRequest.request("payment/v1/deviceAuth.json", params, object : BaseHttpRequestCallback<DeviceAuthResponse>() {
            override fun onSuccess(deviceAuthResponse: DeviceAuthResponse) {
                super.onSuccess(deviceAuthResponse)
                if (callback != null) {
                    // Copies the four key fields of the response into a string map under the same
                    // names the response uses.
                    val map = HashMap<String, String>()
                    map.put("wk", deviceAuthResponse.wk)
                    map.put("wkMk", deviceAuthResponse.wkMk)
                    map.put("tmkIndex", deviceAuthResponse.tmkIndex)
                    map.put("wkMD5", deviceAuthResponse.wkMD5)
                    callback.sucDeviceAuth(map)
                }
            }

            override fun onLoginTimeOut(deviceAuthResponse: DeviceAuthResponse) {
                super.onLoginTimeOut(deviceAuthResponse)
                callback?.loginTimeout()
            }

            override fun onException(errorCode: Int, msg: String) {
                super.onException(errorCode, msg)
                callback?.onNetError()
            }

            override fun onFailed(deviceAuthResponse: DeviceAuthResponse) {
                super.onFailed(deviceAuthResponse)
                callback?.recieveFailDeviceAuth(deviceAuthResponse)
            }
        }, 36000, false, Constants.CASHBOX_PAY_URL_SCHEMA, Constants.CASHBOX_PAY_URL_API_PREFIX)
    }

    /**
     * Auto login sends userToken to the auto_login endpoint; manual login sends account to the
     * login endpoint. Both go to the HE_XIAO_QUAN_URL schema with the device header map.
     */
    fun login(account: String?, password: String?, verifyCode: String?,
                     isAutoLogin: Boolean, userToken: String?, deviceInfo: DeviceInfo, callback: LoginCallback?, loginVO: LoginResponse.LoginVos? = null) {
        val params = RequestParams(DataType.URL_JSON)


        // The RSA key comes from ServerSetting.publicKey, given the built-in constant, and is
        // parsed from Base64. Only the hex ciphertext of the password is put in the body; the
        // plain password is used only to test for blankness.
        val publicKey = EncryptUtils.getPublicKeyFromBase64(ServerSetting.publicKey(LOGIN_PASSWORD_RSA_PUBLIC_KEY))
        prepareCreateRequestData(params, isAutoLogin, userToken, account, password ,
                EncryptUtils.encryptByPublicKeyToHex(password?.toByteArray(), publicKey), verifyCode, loginVO)

        val headerMap = createDeviceHeadMap(deviceInfo)
        val httpRequestParams = HttpRequestParams().apply {
            this.headMap = headerMap
            if (isAutoLogin) {
                method = "app/v108/auto_login.json"
            } else {
                method = "hxqBusiness/app/v124/login.json"
            }
            // Unlike chooseProduct, login sets the schema explicitly.
            this.schema = NetworkModule.HE_XIAO_QUAN_URL
            this.bodyParams = params
            this.timeout = Constants.LOGIN_TIMEOUT
            this.callback = object : BaseHttpRequestCallback<UserModel>() {
                override fun onException(errorCode: Int, msg: String) {
                    super.onException(errorCode, msg)
                    callback?.hasNetError(errorCode, msg)
                }

                /**
                 * 判断是否需要强制修改密码
                 *
                 * @param loginResponse
                 * @return 是否需要强制修改密码
                 */
                private fun judgeNeedForceChangePassword(loginResponse: UserModel): Boolean {
                    // An accountValidateStatus of "1" means a forced password change. The callback
                    // is told here, and the caller stops all further handling.
                    val hasChangePwd = "1" == loginResponse.accountValidateStatus
                    if (hasChangePwd) {
                        callback?.needForceChangePassword(loginResponse)
                    }
                    return hasChangePwd
                }

                override fun onFailed(loginResponse: UserModel) {
                    super.onFailed(loginResponse)
                    val resultCode = loginResponse.resultCode
                    val errorCode = loginResponse.errorCode
                    val errorDesc = loginResponse.errorDesc
                    val authLoginStatus = loginResponse.isShowVerifyCode

                    // A forced password change takes precedence over the verify-code prompt,
                    // merchant choice and every other failure outcome.
                    if (judgeNeedForceChangePassword(loginResponse))
                        return

                    // The verify-code prompt does not end handling, so showAuthLogin can be
                    // followed by needChooseMerchant or otherStatus for the same response.
                    if (DIAPLAY_AUTHCODE_INPUTBOX == authLoginStatus) {
                        callback?.showAuthLogin()
                    }
                    // This one error code is routed to merchant selection. Every other failure
                    // goes to otherStatus, with the numeric resultCode turned into a string.
                    if ("HXQ-G-98885" == errorCode) {
                        callback?.needChooseMerchant(loginResponse)
                    } else {
                        callback?.otherStatus(loginResponse, resultCode.toString(), errorCode, errorDesc)
                    }
                }

                override fun onSuccess(loginResponse: UserModel) {
                    super.onSuccess(loginResponse)
                    // The pay URL constants are replaced even when a forced password change then
                    // stops the success path.
                    replacePayUrlSchema(loginResponse)

                    if (judgeNeedForceChangePassword(loginResponse))
                        return

                    callback?.isSucLogin(loginResponse)
                }
            }
        }

        // Login asks for the encryption header but not the automatic token, since the body already
        // carries credentials or the userToken.
        httpRequestParams.isNeedAddEncryptHead = true
        httpRequestParams.isAutoAddToken = false
        TordeRelHttpRequest.request(httpRequestParams)
    }

    private fun prepareCreateRequestData(params: RequestParams, isAutoLogin: Boolean,
                                         userToken: String?, account: String?, password: String?, encryptPassword:String?, authCode: String?, loginVO: LoginResponse.LoginVos? = null) {
        // Exactly one of userToken or account is sent, depending on isAutoLogin.
        if (isAutoLogin) {
            params.put("userToken", userToken)
        } else {
            params.put("account", account)
        }
        if (isNotNullAndBlank(password)) {
            params.put("password", encryptPassword)
            // loginType starts at 0 when a password is given, and a non-blank verify code below
            // overwrites it with 1. For example, a password plus a code sends loginType 1, and a
            // code alone also sends 1.
            params.put("loginType", 0)
        }
        if (isNotNullAndBlank(authCode)) {
            params.put("verifyCode", authCode)
        }
        if (isNotNullAndBlank(authCode)) {
            params.put("loginType", 1)
        }
        // With no loginVO, these four merchant fields are passed as null.
        params.put("channelKind", loginVO?.channelKind)
        params.put("kindName", loginVO?.kindName)
        params.put("source", loginVO?.source)
        params.put("mchtNo", loginVO?.mchtNo)

    }

    /**
     * Normalises the forwarded domain parts so that schema plus prefix join with exactly one
     * slash. For example, prefix "abc" becomes "abc/" and suffix "/api/v1" becomes "api/v1/",
     * giving "abc/api/v1/". A blank part leaves the earlier constant unchanged.
     */
    private fun replacePayUrlSchema(userModel: UserModel) {
        val prefix = userModel.forwardDomainNamePrefix
        val suffix = userModel.forwardDomainNameSuffix

        if (!prefix.isNullOrBlank() ) {
            Constants.CASHBOX_PAY_URL_SCHEMA = if (!prefix.endsWith(URL_PATH_SEPARATOR)) prefix.plus(URL_PATH_SEPARATOR) else prefix
        }
        if (!suffix.isNullOrBlank()) {
            // Only one leading slash is removed, so a suffix starting with "//" keeps one of them.
            val apiPrefix =  if (suffix.startsWith(URL_PATH_SEPARATOR)) suffix.substring(1) else suffix
            Constants.CASHBOX_PAY_URL_API_PREFIX = if (!apiPrefix.endsWith(URL_PATH_SEPARATOR)) apiPrefix.plus(URL_PATH_SEPARATOR) else apiPrefix
        }
    }

    fun refreshWorkKey(deviceId: String?, callback: HttpRequestCallbackInterface<*>) {
        val params = RequestParams(DataType.URL_JSON)

        // A blank or null deviceId is left out rather than sent empty.
        if (!deviceId.isNullOrBlank()) {
            params.put("deviceId", deviceId)
        }

        // The service name is passed as the method argument with the default timeout, and the raw
        // callback receives the result.
        TordeRelHttpRequest.request("CASHBOX_GET_DEVICE_INFO_SVC", params, callback)
    }

    /**
     * Passes the caller's callback straight through, so it handles the typed response itself.
     */
    fun trading(method: String, params: RequestParams, callback: HttpRequestCallbackInterface<*>, timeout: Int) {
        TordeRelHttpRequest.request(method, params, callback, timeout)
    }

    fun trading(method: String, params: RequestParams, callback: TradingNetCallback, timeout: Int) {
        // Wraps TradingNetCallback so that it receives either a parsed JSONObject or a timeout or
        // network-error signal.
        TordeRelHttpRequest.request(method, params, buildTradingRequestListener(callback), timeout)
    }

    private fun buildTradingRequestListener(callback: TradingNetCallback): BaseHttpRequestCallback<BaseResponse> {
        return object : BaseHttpRequestCallback<BaseResponse>() {
            override fun onException(errorCode: Int, msg: String) {
                super.onException(errorCode, msg)
                // Only the response-timeout code becomes onTradingTimeout; every other exception
                // code is reported as a network error.
                if (errorCode == BaseHttpRequestCallback.ERROR_RESPONSE_TIMEOUT) {
                    callback.onTradingTimeout()
                } else {
                    callback.onTradingNetError()
                }
            }

            /**
             * The result is taken from the raw response string rather than a typed model. A string
             * that fails Util.checkString, or that does not parse as JSON, is reported as a
             * network error, and a parse failure is logged first.
             */
            override fun onReceive(receive: String) {
                super.onReceive(receive)
                if (Util.checkString(receive)) {
                    try {
                        var jsonObject = JSONObject(receive)
                        callback.onTradingResponse(jsonObject)
                    } catch (e: JSONException) {
                        Log.error(e, e.message)
                        callback.onTradingNetError()
                    }

                } else {
                    callback.onTradingNetError()
                }
            }
        }
    }



    companion object {


        /**
         * Compared with the response's isShowVerifyCode to decide whether to show the verify-code
         * input.
         */
        private const val DIAPLAY_AUTHCODE_INPUTBOX = "1"// 显示验证码的输入框
        private const val LOGIN_PASSWORD_RSA_PUBLIC_KEY = "MIGfMA0GCShRKLq1EHCOOJKDR4TALZFNdPMMbNHc+gpd0cgpCTsNR0LMnVALwj6f9VqlVKMZk11r5MqvqsGuezLlw4JarTFTZEfrFgxPHRHe4ZK/wM1C/AJ1/8VBy16pUadyb5nu/vdIhpDmUGNnM+wTRxPB5f3UtJvkuvaOi5DF77de3UmmBRDjtJgmejfdkXuZtVxX7YjMaZglMBVSOZTV"
        private const val URL_PATH_SEPARATOR = "/"


        /**
         * Created on the first read of instance; every later read returns that same object.
         */
        private var sInstance: TordeRelSDKApiRequest? = null

        @JvmStatic
        val instance: TordeRelSDKApiRequest
            get() {
                if (sInstance == null) {
                    sInstance = TordeRelSDKApiRequest()
                }
                return sInstance!!
            }

    }


}
