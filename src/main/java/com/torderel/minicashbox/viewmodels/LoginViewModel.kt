/*
 * Runs the login screen: it holds the login mode, remembered account and password state, SMS and
 * voice-code timing, and the results of choosing a product, and exposes them as LiveData and Flows
 * for the UI. Password login, token auto-login and product choice each build a DeviceInfo in a
 * viewModelScope coroutine and hand off to the CashBoxContext singleton. Product-choice results
 * land in two StateFlows, and several derived flows filter them by entrance key and response shape
 * to yield self-register URLs and guide data for other apps. Persistence goes through
 * LoginRepository in fire-and-forget coroutines.
 */
package com.torderel.minicashbox.viewmodels

import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import androidx.annotation.Keep
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import com.torderel.cashbox.repository.sdk.AppInfoRepository
import com.torderel.cashbox.repository.sdk.DeviceRepository
import com.torderel.cashbox.repository.sdk.loadDeviceId
import com.torderel.cashbox_net_lib.request.agreement.LoginAgreementBody
import com.torderel.cashbox_net_lib.request.merchant.TokenRequestBody
import com.torderel.cashbox_net_lib.response.BaseSuccess1Response
import com.torderel.cashbox_net_lib.response.agreement.LoginAgreementResponse
import com.torderel.cashbox_net_lib.response.login.IsShowSelfRegisterResponse
import com.torderel.cashbox_net_lib.response.merchant.AllMerchantInfoResponse
import com.torderel.cashbox_net_lib.response.merchant.TokenResponse
import com.torderel.commonlib.network.response.ApiErrorResponse
import com.torderel.commonlib.network.response.ApiResponse
import com.torderel.commonlib.network.response.ApiSuccessResponse
import com.torderel.commonlib.network.utils.urlEncode
import com.torderel.commonlib.utils.safeLaunch
import com.torderel.minicashbox.R
import com.torderel.minicashbox.bean.NoUnderlineSpan
import com.torderel.minicashbox.di.DefaultDispatcher
import com.torderel.minicashbox.repository.LoginRepository
import com.torderel.minicashbox.utils.UrlConstants
import com.torderel.openplatform.box.CashBoxContext
import com.torderel.openplatform.box.CashBoxLoginCallback
import com.torderel.openplatform.model.DeviceInfo
import com.torderel.openplatform.model.UserModel
import com.torderel.openplatform.network.callback.ChooseProductCallback
import com.torderel.openplatform.network.model.LoginResponse
import com.torderel.openplatform.util.DeviceUtil
import com.torderel.openplatform.util.Util
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import com.torderel.minicashbox.viewmodels.requestCheckLoginPasswordForRepeal as checkLoginPasswordForRepeal
import com.torderel.minicashbox.viewmodels.requestSMS as sendSmsRequest
import kotlin.coroutines.CoroutineContext
import com.torderel.minicashbox.repository.loadAgreeCheckBoxIsCheckedCache
import com.torderel.minicashbox.repository.loadIsCheckedRememberPassword
import com.torderel.minicashbox.repository.loadLastLoginAccount
import com.torderel.minicashbox.repository.loadLastLoginPassword
import com.torderel.minicashbox.repository.refreshToken
import com.torderel.minicashbox.repository.requestLoginAgreement
import com.torderel.minicashbox.repository.requestIsShowSelfRegister
import com.torderel.minicashbox.repository.saveAgreeCheckBoxChecked
import com.torderel.minicashbox.repository.saveIsCheckedRememberPassword
import com.torderel.minicashbox.repository.saveLastLoginAccount
import com.torderel.minicashbox.repository.saveLastLoginPassword

/**
 * The application is passed to AndroidViewModel and also used for string lookups;
 * defaultDispatcher is the context every derived flow below runs its filter and map steps on via
 * flowOn.
 */
class LoginViewModel(
    internal val application: Application,
    internal val loginRepository: LoginRepository,
    private val deviceRepository: DeviceRepository,
    private val appInfoRepository: AppInfoRepository,
    @DefaultDispatcher private val defaultDispatcher: CoroutineContext
) : AndroidViewModel(application) {

    /**
     * 登录方式
     */
    enum class TYPE {
        /**
         * Only SMS changes any derived value here: _isShowVoiceAuthCodeFlow yields false for every
         * other type.
         */
        PASSWORD,
        SMS,
        BIOMETRIC
    }

    /**
     * init sets PASSWORD, so loginType always holds a value; the combine for the voice-code flag
     * needs that first value before it emits anything.
     */
    private val _loginType: MediatorLiveData<TYPE> = MediatorLiveData()
    val loginType: LiveData<TYPE> = _loginType

    /**
     * 短信验证码类型登录时，获取短信结果
     */
    internal val _smsMessageLiveData: MediatorLiveData<ApiResponse<BaseSuccess1Response>> = MediatorLiveData()
    val smsMessage: LiveData<ApiResponse<BaseSuccess1Response>> = _smsMessageLiveData

    /**
     * 强制重新登录
     */
    private val _isForceLogin: MediatorLiveData<Boolean> = MediatorLiveData()
    /**
     * Only autoLogin writes this, and only with true, when the token is expired or missing;
     * nothing here resets it to false.
     */
    val isForceLogin: LiveData<Boolean> = _isForceLogin

    /**
     * 刷新
     */
    private val _isRefresh: MediatorLiveData<Boolean> = MediatorLiveData()
    /**
     * refreshToken posts false for each missing input or failed call, and posts true only when a
     * TokenResponse body was parsed.
     */
    val isRefresh: LiveData<Boolean> = _isRefresh

    /**
     * 请求登录密码验证成功
     */
    private val _checkLoginPasswordForRepealResponseFlow = MutableStateFlow<ApiResponse<*>?>(null)
    /**
     * Starts at null, meaning no check result yet.
     */
    val checkLoginPasswordForRepealResponseFlow = _checkLoginPasswordForRepealResponseFlow

    /**
     * 登录账号
     */
    private val _loginAccountFlow = MutableStateFlow<String?>(null)
    /**
     * Filled by loadLastLoginAccount, which also returns the same value to its caller.
     */
    val loginAccountFlow = _loginAccountFlow

    /**
     * 是否显示自助注册
     */
    private val _showSelfRegisterFlow = MutableStateFlow(false)
    /**
     * Stays false until requestIsShowSelfRegister gets a body whose isShow is exactly "1".
     */
    val showSelfRegisterFlow: Flow<Boolean> = _showSelfRegisterFlow

    /**
     * 登录协议结果
     */
    private val _agreementLiveData: MutableLiveData<ApiResponse<LoginAgreementResponse>> = MutableLiveData()
    /**
     * Filled by requestLoginAgreement with the raw ApiResponse, success or error.
     */
    var agreementLiveData: MutableLiveData<ApiResponse<LoginAgreementResponse>> = _agreementLiveData

    /**
     * 登录密码
     */
    private val _loginPasswordFlow = MutableStateFlow<String?>(null)
    /**
     * Filled by loadLastLoginPassword; savePasswordCache stores an empty string when
     * remember-password is off.
     */
    val loginPasswordFlow = _loginPasswordFlow

    /**
     * 是否已经点击记住密码
     */
    private val _isCheckedRememberPasswordFlow = MutableStateFlow(false)
    val isCheckedRememberPasswordFlow = _isCheckedRememberPasswordFlow

    /**
     * 选择门店提交成功通知
     */
    internal val _chooseProductSuccessFlow = MutableStateFlow<Any?>(null)
    /**
     * As a StateFlow it starts at null, which filterNotNull hides, so collectors see nothing until
     * the first result; a new collector gets the latest result again, and a result equal to the
     * current one is not re-emitted.
     */
    val chooseProductSuccessFlow: Flow<Any> = _chooseProductSuccessFlow.filterNotNull()

    /**
     * 选择门店提交失败通知
     */
    internal val _chooseProductFailedFlow = MutableStateFlow<Any?>(null)
    /**
     * Same behaviour as the success flow: null is hidden, the latest value replays to new
     * collectors, equal values are conflated.
     */
    val chooseProductFailedFlow: Flow<Any> = _chooseProductFailedFlow.filterNotNull()

    /**
     * 自助注册跳转地址
     */
    private val _selfRegisterUrlFlow = _chooseProductFailedFlow
        .filter {
            // Only Failed results whose entrance key equals SELF_REGISTER pass; success values and
            // other keys are dropped.
            if (it is ChooseProductResult.Failed) {
                return@filter CashBoxContext.LoginResultEntranceKey.SELF_REGISTER.value == it.loginEntranceKey
            } else {
                return@filter false
            }
        }
        .mapNotNull {
            // Results whose payload is not BaseFinishData, or whose bizResultUrl is null, are
            // dropped by mapNotNull.
            val response = (it as? ChooseProductResult.Failed)?.result as? BaseFinishData
            response?.bizResultUrl
        }
        .map {
            SelfRegisterData(it)
        }
        .flowOn(defaultDispatcher)
    val selfRegisterUrlFlow = _selfRegisterUrlFlow

    /**
     * Emits guide data when a Success arrives with the CHOOSE_PRODUCT entrance key and a non-empty
     * guideFinishInfos list.
     */
    private val _recommendTransForChooseProductFlow = _chooseProductSuccessFlow
        .filterNotNull()
        .filter { it is ChooseProductResult.Success }
        .filter {
            val success = it as ChooseProductResult.Success
            if (success.loginEntranceKey == CashBoxContext.LoginResultEntranceKey.CHOOSE_PRODUCT.value) {
                // If the response is not a ChooseProductLoginResponse, run is skipped and control
                // falls through to the final false.
                val responseInfo = success.loginResponse as? ChooseProductLoginResponse
                responseInfo?.run {
                    val loginVos = dataStack?.loginVos
                    val guideFinishInfos = loginVos?.guideFinishInfos
                    if (guideFinishInfos.isNullOrEmpty()) {
                        return@filter false
                    } else {
                        return@filter true
                    }
                }
            }
            return@filter false
        }
        .map {
            // Re-derives the same chain the filter checked; the filter has already ensured the
            // cast to Success holds.
            val responseInfo = (it as ChooseProductResult.Success).loginResponse as? ChooseProductLoginResponse
            responseInfo?.run {
                val loginVos = dataStack?.loginVos
                val guideFinishInfos = loginVos?.guideFinishInfos
                val guideFinishInfo = if (!guideFinishInfos.isNullOrEmpty()) {
                    // Picks the first entry with a non-blank openAppFlag. If there is none, nothing
                    // is emitted. An unrecognised flag still emits, but with a null appInfoData.
                    guideFinishInfos.firstOrNull { info -> !info.openAppFlag.isNullOrBlank() }
                } else {
                    null
                }
                // A null here makes the whole map yield null, which the following filterNotNull
                // drops.
                if (guideFinishInfo == null) {
                    return@run null
                }
                // parseAppInfoData can still return null for an unknown flag; the item is then
                // emitted with appInfoData null.
                val appInfoData = parseAppInfoData(application.applicationContext, guideFinishInfo)
                return@run LoginGuideInfoTransData(loginVos?.userModel, appInfoData)
            }
        }
        .filterNotNull()
        .flowOn(defaultDispatcher)
    val recommendTransForChooseProductFlow = _recommendTransForChooseProductFlow

    /**
     * Emits only for Failed results with the CHOOSE_PRODUCT key whose forcedTransformFlag is true;
     * a null flag counts as false.
     */
    private val _forceTransForChooseProductFlow = _chooseProductFailedFlow
        .filter {
            if (it is ChooseProductResult.Failed) {
                if (CashBoxContext.LoginResultEntranceKey.CHOOSE_PRODUCT.value != it.loginEntranceKey) {
                    return@filter false
                }
                val chooseProductLoginResponse = it.loginResponse as? ChooseProductLoginResponse
                chooseProductLoginResponse?.run {
                    return@filter dataStack?.loginVos?.forcedTransformFlag == true
                }
            }
            return@filter false
        }
        .filterNotNull()
        .map {
            val loginResponse = (it as ChooseProductResult.Failed).loginResponse as? ChooseProductLoginResponse
            val loginVos = loginResponse?.run {
                dataStack?.loginVos
            }
            val appInfoData = loginVos?.run {
                val infos = guideFinishInfos
                val infosFirst = infos?.firstOrNull()
                val appInfoData = if (infosFirst == null) {
                    null
                } else {
                    parseAppInfoData(application.applicationContext, infosFirst)
                }
                return@run appInfoData
            }
            // Emits nothing when there is no first guide info or its openAppFlag is not recognised.
            // Unlike the recommend flow, only the first entry is tried, whether or not its flag is
            // blank.
            appInfoData ?: return@map null
            // loginVos is non-null here, because appInfoData can only be non-null when loginVos
            // was.
            LoginGuideInfoTransData(loginVos.userModel, appInfoData)
        }
        .filterNotNull()
        .flowOn(defaultDispatcher)
    val forceTransForChooseProductFlow = _forceTransForChooseProductFlow

    /**
     * Every upstream item carries a non-null appInfoData, so each one goes to exactly one of this
     * flow and the not-installed flow below. These are cold flows, so each collector re-runs the
     * upstream filter and map, parseAppInfoData included.
     */
    private val _forceTransInstallAppFlow = _forceTransForChooseProductFlow
        .filter { it?.appInfoData?.isInstall ?: false }

    val forceTransInstallAppFlow = _forceTransInstallAppFlow

    private val _forceTransNotInstallAppFlow = _forceTransForChooseProductFlow
        .filter { !(it?.appInfoData?.isInstall ?: true) }

    val forceTransNotInstallAppFlow = _forceTransNotInstallAppFlow

    /**
     * 验证码剩余时长
     */
    private val _smsAuthCodeLessSecondFlow = MutableStateFlow<Int?>(-1)
    val smsAuthCodeLessSecondFlow = _smsAuthCodeLessSecondFlow

    /**
     * 验证码点击次数
     */
    internal val _smsAuthCodeClickCountFlow = MutableStateFlow(0)
    val smsAuthCodeClickCountFlow = _smsAuthCodeClickCountFlow

    /**
     * 是否显示语音验证码
     */
    private val _isShowVoiceAuthCodeFlow = combine(
        smsAuthCodeLessSecondFlow,
        smsAuthCodeClickCountFlow,
        loginType.asFlow()
    ) { smsAuthCodeLessSecond, smsAuthCodeClickCount, loginType ->
        if (loginType != LoginViewModel.TYPE.SMS) {
            return@combine false
        } else {
            // Shows the voice option after 3 taps, or once 20 minus the remaining seconds reaches
            // VOICE_CODE_SHOW_SECOND. With 5 s left, 20 − 5 = 15 is below 20, so only the tap
            // count can show it. At 0 s, 20 ≥ 20 shows it.
            return@combine ((smsAuthCodeClickCount >= 3 || (20 - smsAuthCodeLessSecond!!) >= VOICE_CODE_SHOW_SECOND))
        }
    }.flowOn(defaultDispatcher)
    val isShowVoiceAuthCodeFlow = _isShowVoiceAuthCodeFlow

    /**
     * 语音验证码是否可点
     */
    private val _isVoiceAuthCodeClickedFlow = combine(
        smsAuthCodeClickCountFlow,
        smsAuthCodeLessSecondFlow
    ) { smsAuthCodeClickCount, smsAuthCodeLessSecond ->
        (smsAuthCodeClickCount >= 2 || 20 - smsAuthCodeLessSecond!! >= VOICE_CODE_SHOW_SECOND)
    }.flowOn(defaultDispatcher)
    val isVoiceAuthCodeClickedFlow = _isVoiceAuthCodeClickedFlow

    init {
        // 默认使用密码登录
        _loginType.value = TYPE.PASSWORD
    }

    // region ------------- fun -------------

    companion object {

        const val ACCOUNT_GUO_JIAN = "13000000000"

        /**
         * 验证码点亮语音验证码的时长（单位：秒）
         */
        const val VOICE_CODE_SHOW_SECOND = 20

        /**
         * 引导应用来源标识
         */
        const val SOURCE_QIAN_HE_ZI_ZUN = "qhzz"

        /**
         * 引导应用来源标识
         */
        const val SOURCE_QIAN_HE_SHANG_WU = "qhsw"

    }

    /**
     * 登录
     */
    fun requestLogin(
        userName: String,
        password: String?,
        verifyCode: String?,
        callBack: CashBoxLoginCallback? = null,
        loginVos: LoginResponse.LoginVos? = null
    ) {
        // Returns silently, with no callback, when both password and verifyCode are null or blank.
        // For example, password "  " with verifyCode null returns; password "abc" with verifyCode
        // null goes on.
        if (password?.isBlank() != false && verifyCode?.isBlank() != false) {
            return
        }
        // The account is saved before the login outcome is known, so a failed login still becomes
        // the last account.
        saveLastLoginAccount(userName)
        val cashBoxContext = CashBoxContext.getsInstance()
        viewModelScope.launch {
            val deviceInfo = initDeviceInfo(cashBoxContext)
            // false with an empty token marks a credential login rather than an auto-login.
            cashBoxContext.login(userName, password, verifyCode, false, "", deviceInfo, callBack, loginVos)
        }
    }

    /**
     * 自动登录
     */
    fun autoLogin(callBack: CashBoxLoginCallback? = null) {
        // Expiry is checked before the token itself, so an expired session is forced to log in
        // again even when a token exists.
        if (isExpired()) {
            _isForceLogin.value = true
            return
        }
        val token = userToken()
        if (TextUtils.isEmpty(token)) {
            // 如果没有必须的参数进行强制登录
            _isForceLogin.value = true
            return
        }
        val cashBoxContext = CashBoxContext.getsInstance()
        viewModelScope.launch {
            val deviceInfo = initDeviceInfo(cashBoxContext)
            // Auto-login sends empty credentials with the auto flag true and the stored token.
            cashBoxContext.login("", "", "", true, token, deviceInfo, callBack, null)
        }
    }

    /**
     * 选择商户请求
     */
    fun chooseProduct(
        info: AllMerchantInfoResponse.ItemMerchantInfo,
        chooseProductCallback: ChooseProductCallback
    ) {
        val cashBoxContext = CashBoxContext.getsInstance()
        viewModelScope.launch {
            val deviceInfo = initDeviceInfo(cashBoxContext)
            // userInfo may be null, in which case a null token is passed on.
            val userInfo = cashBoxContext.getUserInfo()
            // The result is written to the matching flow before the caller's callback runs. An
            // exception touches neither flow.
            cashBoxContext.chooseProduct(
                userInfo?.userToken,
                info,
                deviceInfo,
                ChooseProductCallback(
                    chooseProductSuccess(chooseProductCallback),
                    chooseProductFailed(chooseProductCallback),
                    chooseProductException(chooseProductCallback)
                )
            )
        }
    }

    /**
     * Null versions and a missing last account become empty strings; loadLastLoginAccount also
     * refreshes loginAccountFlow as a side effect.
     */
    suspend fun createProductReceiveUrl(jhtMpVersion: String?, apkVersion: String?): String {
        val lastLoginAccount = loadLastLoginAccount()
        return UrlConstants.productReceive(jhtMpVersion
            ?: "", apkVersion ?: "", lastLoginAccount ?: "")
    }

    /**
     * 是否已经点击记住密码
     */
    fun loadIsCheckedRememberPassword() {
        viewModelScope.launch {
            // Runs asynchronously, so the flow keeps false until the stored value is read.
            _isCheckedRememberPasswordFlow.value = loginRepository.loadIsCheckedRememberPassword()
        }
    }

    /**
     * 上次登录账号
     */
    suspend fun loadLastLoginAccount(): String? {
        // Publishes the value to loginAccountFlow before returning it, so both the caller and
        // observers see it.
        val account = loginRepository.loadLastLoginAccount()
        _loginAccountFlow.value = account
        return account
    }

    /**
     * 上次登录密码
     */
    fun loadLastLoginPassword() {
        viewModelScope.launch {
            _loginPasswordFlow.value = loginRepository.loadLastLoginPassword()
        }
    }

    /**
     * 登录协议勾选框状态
     */
    suspend fun loadAgreeCheckBoxIsCheckedCache(): Boolean {
        return loginRepository.loadAgreeCheckBoxIsCheckedCache()
    }

    /**
     * Maps openAppFlag to a bundle of install state, launch intent, guide-page availability,
     * display name and icon, each taken from appInfoRepository. A null flag returns null through
     * the elvis return, and any unmatched flag returns null through else. The derived flows call
     * it on defaultDispatcher.
     */
    fun parseAppInfoData(context: Context, info: LoginResponse.LoginGuideInfo): AppInfoData? {
        return when (info.openAppFlag ?: return null) {
            SOURCE_QIAN_HE_ZI_ZUN -> {
                AppInfoData(
                    appInfoRepository.checkIsInstallQianHeZhiZunBan(),
                    appInfoRepository.crateQianHeZhiZunIntent(),
                    appInfoRepository.checkCanNavigateQianHeZhiZunGuidePage(),
                    context.getString(R.string.app_name_qian_he_zi_zun_ban),
                    R.drawable.icon_user_recommend_transform_qian_he_zi_zun_ban
                )
            }

            SOURCE_QIAN_HE_SHANG_WU -> {
                AppInfoData(
                    appInfoRepository.checkIsInstallQianHeShangWuBan(),
                    appInfoRepository.createQianHeShangWuIntent(),
                    appInfoRepository.checkCanNavigateQianHeSHangWuGuidePage(),
                    context.getString(R.string.app_name_qian_he_shang_wu_ban),
                    R.drawable.icon_user_recommend_transform_qian_he_shang_wu_ban
                )
            }

            "hxq" -> {
                AppInfoData(
                    appInfoRepository.checkIsInstallHeXiaoQuan(),
                    appInfoRepository.createHeXiaoQuanGuidePageIntent(),
                    appInfoRepository.checkCanNavigateHeXiaoQuanGuidePage(),
                    context.getString(R.string.app_name_he_xiao_quan),
                    R.drawable.icon_user_recommend_transform_he_xiao_quan
                )
            }

            "zh" -> {
                AppInfoData(
                    appInfoRepository.checkIsInstallZhongHe(),
                    appInfoRepository.createZhongHeGuideIntent(),
                    appInfoRepository.checkCanNavigateZhongHeGuidePage(),
                    context.getString(R.string.app_name_zhong_he),
                    R.drawable.icon_user_recommend_transform_zhong_he
                )
            }

            "yc" -> {
                AppInfoData(
                    appInfoRepository.checkIsInstallYouChuang(),
                    appInfoRepository.createYouChuangGuidePageIntent(),
                    appInfoRepository.checkCanNavigateYouChuangGuidePage(),
                    context.getString(R.string.app_name_he_you_chuang),
                    R.drawable.icon_user_recommend_transform_you_chuang
                )
            }

            "hs" -> {
                AppInfoData(
                    appInfoRepository.checkIsInstallHuanShua(),
                    appInfoRepository.createHuanShuaGuidePageIntent(),
                    appInfoRepository.checkCanNavigateHuanShuaGuidePage(),
                    context.getString(R.string.app_name_huan_shua),
                    R.drawable.icon_user_recommend_transform_huan_shua
                )
            }

            else -> {
                null
            }
        }
    }

    /**
     * 刷新token
     */
    fun refreshToken() {
        // Each missing input (user info, refresh token or user token) posts false and stops
        // without a network call.
        viewModelScope.launch {
            val cashBoxContext = CashBoxContext.getsInstance()
            val userInfo = cashBoxContext.getUserInfo()
            if (userInfo == null) {
                _isRefresh.value = false
                return@launch
            }
            val refreshToken = userInfo.refreshToken
            if (TextUtils.isEmpty(refreshToken)) {
                _isRefresh.value = false
                return@launch
            }
            val userToken = userToken()
            if (TextUtils.isEmpty(userToken)) {
                _isRefresh.value = false
                return@launch
            }
            // The !! holds because the isEmpty check above already returned on null or empty.
            val tokenRequestBody = TokenRequestBody(refreshToken!!, userToken)
            val apiResponse = loginRepository.refreshToken(tokenRequestBody)
            if (apiResponse is ApiErrorResponse<*>) {
                _isRefresh.value = false
            }
            // Any non-success response, or a body that is null, leaves tokenResponse null and so
            // posts false.
            val apiSuccessResponse = (apiResponse as? ApiSuccessResponse<*>)
            val tokenResponse = apiSuccessResponse?.response?.body() as TokenResponse?
            _isRefresh.value = tokenResponse != null
            // Updates the shared userInfo in place. If data is null, both accessExpiration and
            // userToken become null.
            if (tokenResponse != null) {
                cashBoxContext.userInfo?.run {
                    accessExpiration = tokenResponse.data?.accessExpiration
                }
                cashBoxContext.userInfo?.run {
                    this.userToken = tokenResponse.data?.userToken
                }
            }
        }
    }

    /**
     * Each save runs in its own coroutine, so callers get no completion signal, and the order of
     * two saves is not tied to the order of the calls.
     */
    private fun saveIsCheckedRememberPassword(checked: Boolean) {
        viewModelScope.launch {
            loginRepository.saveIsCheckedRememberPassword(checked)
        }
    }

    private fun saveLastLoginAccount(account: String) {
        viewModelScope.launch {
            loginRepository.saveLastLoginAccount(account)
        }
    }

    private fun saveLastLoginPassword(password: String?) {
        viewModelScope.launch {
            loginRepository.saveLastLoginPassword(password)
        }
    }

    /**
     * 请求登录密码验证
     */
    fun requestCheckLoginPasswordForRepeal(password: String?) {
        viewModelScope.launch {
            // Delegates to the module-level requestCheckLoginPasswordForRepeal, imported under an
            // alias to avoid clashing with this method's name.
            checkLoginPasswordForRepeal(password)
        }
    }

    /**
     * 是否显示自助注册
     */
    fun requestIsShowSelfRegister() {
        viewModelScope.launch {
            // Only a parsed success body changes the flag; errors leave the previous value.
            val apiResponse = loginRepository.requestIsShowSelfRegister()

            val apiSuccessResponse = (apiResponse as? ApiSuccessResponse<*>)
            val tokenResponse = apiSuccessResponse?.response?.body() as IsShowSelfRegisterResponse?

            if (tokenResponse != null) {
                // Any isShow other than "1", null included, sets false.
                _showSelfRegisterFlow.value = "1" == tokenResponse.configInfos?.isShow
            }
        }
    }

    /**
     * 验证码请求
     */
    fun requestSMS(userPhone: String, type: Int? = 0, handleSmsRequest: (() -> Unit)? = null) {
        viewModelScope.launch {
            // type defaults to 0 here; requestVoiceAuthCode passes 1.
            sendSmsRequest(userPhone, type, handleSmsRequest)
        }
    }

    /**
     * 语音验证码请求
     */
    fun requestVoiceAuthCode(userPhone: String,
                             onError: ((VoiceAuthCodeViewModel.VoiceAuthCodeErrorState) -> Unit)? = null) {
        // sent becomes true only if sendSmsRequest invokes the lambda before it returns; otherwise
        // OTHER is reported through onError.
        safeLaunch {
            var sent = false
            sendSmsRequest(userPhone, 1) { sent = true }
            if (!sent) onError?.invoke(VoiceAuthCodeViewModel.VoiceAuthCodeErrorState.OTHER)
        }
    }

    /**
     * 请求登录协议列表
     */
    fun requestLoginAgreement() = viewModelScope.launch {
        // Always sends the fixed agreement key shown here; the result, error or not, replaces the
        // LiveData value.
        _agreementLiveData.value =
            loginRepository.requestLoginAgreement(LoginAgreementBody("hxq"))
    }

    /**
     * 保存协议已勾选
     */
    fun saveAgreeCheckBoxChecked() = viewModelScope.launch {
        loginRepository.saveAgreeCheckBoxChecked()
    }

    /**
     * 保存记住密码状态及登录密码
     */
    fun savePasswordCache(checked: Boolean, password: String?) {
        // The checkbox state and the password are saved in two independent coroutines.
        saveIsCheckedRememberPassword(checked)
        saveLastLoginPassword(
            if (checked) {
                // When unchecked, an empty string is stored rather than null, which overwrites any
                // saved password.
                password
            } else ""
        )
    }

    fun setLoginType(type: TYPE) {
        _loginType.value = type
    }

    /**
     * Returns "" instead of null, so callers can test it with TextUtils.isEmpty alone.
     */
    private fun userToken(): String {
        return CashBoxContext.getsInstance().userInfo?.userToken?.takeIf { !TextUtils.isEmpty(it) }
            ?: ""
    }

    /**
     * Compared with System.currentTimeMillis, so the expiration is treated as epoch milliseconds.
     * A null expiration counts as not expired.
     */
    private fun isExpired(): Boolean {
        val accessExpiration = CashBoxContext.getsInstance().userInfo?.accessExpiration
        if (accessExpiration != null && System.currentTimeMillis() > accessExpiration) {
            return true
        }
        return false
    }

    /**
     * Suspends only to read the device id. Missing coordinates become "", registerId is always "",
     * and the text fields are URL-encoded; wifiSSID stays null when no name is returned.
     */
    private suspend fun initDeviceInfo(cashBoxContext: CashBoxContext): DeviceInfo = DeviceInfo().apply {
        this.latitude = cashBoxContext.mClientLocation.latitude?.toString() ?: ""
        this.longitude = cashBoxContext.mClientLocation.longitude?.toString() ?: ""
        this.registerId = ""
        this.deviceId = deviceRepository.loadDeviceId()
        this.model = Build.MODEL.urlEncode()
        this.manufacturer = Build.MANUFACTURER.urlEncode()
        this.deviceOsImage = Util.getDisplayPixels(cashBoxContext.context)
        this.storageSpace = DeviceUtil.getTotalMemory(cashBoxContext.context)
        this.wifiSSID = DeviceUtil.getWifiName(cashBoxContext.context)?.urlEncode()
        this.systemLanguage = DeviceUtil.getSystemLanguage().urlEncode()
        this.deviceCpuArchitecture = DeviceUtil.getCpuName().urlEncode()
    }

    /**
     * 使用协议list生成 可以点击的 SpannableString
     */
    private fun wrapperAgreementListToSpannableString(list: List<LoginAgreementResponse.AgreeInfo>): SpannableString {
        // Appends each agreementDesc and a space after the prefix text, and records each
        // description's start and end on the AgreeInfo itself, so the input list is modified. For
        // example, a 10-char prefix with "AB" and "CDE" gives AB at 10–12 and CDE at 13–16, for a
        // 17-char string.
        val context = getApplication<Application>().applicationContext

        // 解析原字符串
        val checkBoxText = context.getString(R.string.agreement_third_company_info_agree)

        val sb = StringBuilder()
        sb.append(checkBoxText)

        for (agreeInfo in list) {
            agreeInfo.run {
                textStartIndex = sb.length
                textEndIndex = textStartIndex!! + agreementDesc!!.length
            }
            sb.append(agreeInfo.agreementDesc)
            sb.append(" ")
        }

        val spannableString = SpannableString(sb.toString())

        // Falls back to black if the colour lookup throws.
        val defaultColor = try {
            context.getColor(R.color.color_3094E0)
        } catch (throwable: Throwable) {
            Color.BLACK
        }

        for (agreeInfo in list) {
            val noUnderlineSpan = NoUnderlineSpan(agreeInfo.agreementUrl!!, defaultColor)
            // Each span covers only its description, not the trailing space; EXCLUSIVE_EXCLUSIVE
            // keeps text inserted at either edge outside the link.
            spannableString.setSpan(
                noUnderlineSpan,
                agreeInfo.textStartIndex ?: 0,
                agreeInfo.textEndIndex ?: 0,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        return spannableString
    }

    fun updateSmsAuthCodeLessSecond(second: Int?) {
        // Null is ignored, so the countdown keeps its last value.
        second ?: return
        _smsAuthCodeLessSecondFlow.value = second
    }

    // endregion ------------- fun -------------

    @Keep
    data class SelfRegisterData(
        val url: String
    )

    /**
     * Built by parseAppInfoData; isInstall decides which of the two forced-transfer flows an item
     * reaches.
     */
    data class AppInfoData(
        var isInstall: Boolean,
        var guideActivityIntent: Intent,
        var canNavigateGuidePage: Boolean,
        var appName: String,
        var appIconResId: Int
    )

    /**
     * appInfoData is null only on the recommend path, when the first non-blank flag is not
     * recognised.
     */
    data class LoginGuideInfoTransData(
        val userModel: UserModel?,
        val appInfoData: AppInfoData?
    )

}
