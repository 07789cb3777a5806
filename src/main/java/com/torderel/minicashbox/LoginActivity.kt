/*
 * Runs the login screen: it collects an account with a password or an SMS/voice code, and enables
 * the login button only when the inputs are filled and the agreement box is ticked. A tap
 * validates the phone number, saves the inputs, asks the device presenter whether the phone is
 * safe, then hands the request to LoginViewModel with mLoginCallBack. Each callback branch ends in
 * a merchant chooser, a forced password change page, an error dialog, or success. Success records
 * preferences and starts an update check, whose callback requests login agreement info. The
 * agreement flows then open a signing page, show a guide dialog or go to HomeActivity. Throughout,
 * the login button is disabled when a login starts and re-enabled at each branch that hands
 * control back to the user.
 */
package com.torderel.minicashbox

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Message
import android.text.Editable
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.torderel.cashbox_net_lib.response.agreement.LoginAgreementResponse
import com.torderel.commonlib.logger.Log
import com.torderel.commonlib.network.response.ApiErrorResponse
import com.torderel.commonlib.network.response.ApiSuccessResponse
import com.torderel.commonlib.utils.safeLaunch
import com.torderel.commonlib.utils.setLightBar
import com.torderel.commonlib.utils.setOnDebounceClickListener
import com.torderel.iboxpaywebview.TorderelWebViewActivity
import com.torderel.minicashbox.base.BaseTextWatcher
import com.torderel.minicashbox.bean.NoUnderlineSpan
import com.torderel.minicashbox.databinding.ActivityLoginBinding
import com.torderel.minicashbox.di.DefaultDispatcher
import com.torderel.minicashbox.mvp.base.IPresenter
import com.torderel.minicashbox.mvp.contract.device.IDeviceContract
import com.torderel.minicashbox.mvp.contract.location.AmapLocationContract
import com.torderel.minicashbox.mvp.contract.login.LoginContract
import com.torderel.minicashbox.ui.CustomDialog
import com.torderel.minicashbox.ui.PositiveNegativeDialog
import com.torderel.minicashbox.ui.dialog.UserForceTransformInstallAppDialog
import com.torderel.minicashbox.ui.dialog.UserForceTransformNotInstallAppDialog
import com.torderel.minicashbox.ui.dialog.UserRecommendTransformDialog
import com.torderel.minicashbox.ui.login.ChooseLoginChannelKindActivity
import com.torderel.minicashbox.ui.widget.TimerButton
import com.torderel.minicashbox.updater.AppDownloadUpdateCreator
import com.torderel.minicashbox.updater.AppNeedUpdaterCreator
import com.torderel.minicashbox.utils.Preferences
import com.torderel.minicashbox.utils.UrlConstants
import com.torderel.minicashbox.utils.weakhandler.IHandleMessage
import com.torderel.minicashbox.utils.weakhandler.WeakHandler
import com.torderel.minicashbox.utils.web.WebUtils
import com.torderel.minicashbox.viewmodels.AdvertiseViewModel
import com.torderel.minicashbox.viewmodels.AgreementViewModel
import com.torderel.minicashbox.viewmodels.AppUpdateViewModel
import com.torderel.minicashbox.viewmodels.CountlyViewModel
import com.torderel.minicashbox.viewmodels.GuideViewModel
import com.torderel.minicashbox.viewmodels.LoginViewModel
import com.torderel.minicashbox.viewmodels.PrivacyProtocolViewModel
import com.torderel.minicashbox.viewmodels.VoiceAuthCodeViewModel
import com.torderel.openplatform.box.CashBoxContext
import com.torderel.openplatform.box.CashBoxLoginCallback
import com.torderel.openplatform.model.UserModel
import com.torderel.openplatform.network.model.LoginResponse
import com.torderel.openplatform.network.model.LoginResponse.LoginGuideInfo
import com.torderel.openplatform.util.DeviceUtil
import com.tencent.bugly.crashreport.CrashReport
import dagger.hilt.android.AndroidEntryPoint
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.util.Locale
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext
import com.torderel.minicashbox.utils.DialogHelper
import com.torderel.wallet.kits.core.JsCallback2
import com.torderel.wallet.kits.webview.WebViewEventListener
import com.torderel.wallet.kits.webview.WebViewConfig

/**
 * Being a LoginContract.View and an IDeviceContract.View lets the presenters listed in
 * registerPresenter report here. WebViewEventListener lets web pages ask this activity to open new
 * web views.
 */
@AndroidEntryPoint
class LoginActivity : Hilt_LoginActivity(), IHandleMessage, LoginContract.View,
    IDeviceContract.View, WebViewEventListener {

    /**
     * 登录VM
     */
    private val loginViewModel: LoginViewModel by viewModels()

    /**
     * 隐私协议VM
     */
    private val privacyProtocolViewModel: PrivacyProtocolViewModel by viewModels()

    /**
     * 更新VM
     */
    private val updateViewModel: AppUpdateViewModel by viewModels()

    /**
     * 引导VM
     */
    private val guideViewModel: GuideViewModel by viewModels()

    /**
     * 广告VM
     */
    private val advertiseViewModel: AdvertiseViewModel by viewModels()

    /**
     * 登录协议VM
     */
    private val agreementViewModel: AgreementViewModel by viewModels()

    /**
     * 埋点VM
     */
    private val countlyViewModel: CountlyViewModel by viewModels()

    /**
     * Created in initData. Until then, hideSoftKeyBoard does nothing because of the safe call.
     */
    private var mWeakHandler: WeakHandler<LoginActivity>? = null
    /**
     * Filled in by setPresenter. While either presenter is null, calls on it are skipped by the
     * safe call.
     */
    private var mLoginPresenter: LoginContract.Presenter? = null
    private var mDevicePresenter: IDeviceContract.Presenter? = null

    /**
     * 0 means password login and 1 means SMS login. It is kept in step with loginType by the
     * observer in initLoginTypeLiveData, and saved under KEY_LOGIN_TYPE after a successful login.
     */
    private var mLoginType: Int = 0
    /**
     * Read from the launching intent and forwarded to HomeActivity in continueToLogin.
     */
    private var mAdvertisePushUrl: String? = null
    /**
     * Compared only with STATUS_LOGIN_TIMEOUT in showLoginResult. A match ends this screen with
     * RESULT_OK instead of running the update check.
     */
    private var mNavigateIndex = 0

    /**
     * Inflated in onCreate. The contracts and callbacks below read it only after that, when the
     * user acts.
     */
    lateinit var binding: ActivityLoginBinding

    /**
     * Hilt injects this context. updateLoginButtonEnableByTextChange uses it to compute the enable
     * flag off the main thread.
     */
    @Inject
    @DefaultDispatcher
    lateinit var defaultDispatcher: CoroutineContext

    /**
     * Activity result launchers must be registered while the activity is being constructed, which
     * is why this is a field initializer. The result code is ignored, so any return from the
     * recommended web page goes on to the home screen.
     */
    private val userRecommendTransformLaunch =
        registerForActivityResult(WebUtils.webContract) { _ ->
            // 在关闭H5页面后，继续到首页
            continueToLogin()
        }

    /**
     * The views are inflated before the observers, flows and listeners are attached, because all
     * of them touch binding. initData runs last, so the loads it triggers already have observers
     * waiting.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window.setLightBar()
        window?.navigationBarColor = Color.WHITE
        window?.statusBarColor = Color.WHITE
        initLiveData()
        initFlow()
        setListener()
        initData()
        // Marks the shared context as logged out each time this screen is created.
        CashBoxContext.getsInstance().isLogin = false
    }

    /**
     * The login type is resolved in two steps. A KEY_LOGIN_TYPE extra wins; if the extra is
     * absent, getIntExtra returns -1 and the saved preference is used, defaulting to 0. For
     * example, navigateTo(context, 1) gives SMS mode, while navigateTo(context) with a saved 0
     * gives password mode.
     */
    private fun initData() {
        // A non-empty KEY_DIALOG_MESSAGE extra is shown in the single-button timeout dialog before
        // anything else is set up.
        intent.getStringExtra(KEY_DIALOG_MESSAGE)?.run {
            if (this.isNotEmpty()) {
                showLoginTimeOutDialog(this)
            }
        }

        mWeakHandler = WeakHandler(this)
        CashBoxApplication.cashBoxContext?.exit()
        mAdvertisePushUrl = intent.getStringExtra(KEY_ADVERTISE_PUSH_URL)
        mLoginType = intent.getIntExtra(KEY_LOGIN_TYPE, -1)
        if (-1 == mLoginType) {
            mLoginType = Preferences.get(this).getInt(KEY_LOGIN_TYPE, 0)
        }
        // Any nonzero value, not only 1, selects SMS mode.
        if (mLoginType == 0) {
            loginViewModel.setLoginType(LoginViewModel.TYPE.PASSWORD)
        } else {
            loginViewModel.setLoginType(LoginViewModel.TYPE.SMS)
        }
        // These loads deliver their results through agreementLiveData, showSelfRegisterFlow,
        // loginPasswordFlow and loginAccountFlow, which were attached in onCreate.
        loginViewModel.requestLoginAgreement()
        loginViewModel.requestIsShowSelfRegister()
        loginViewModel.loadLastLoginPassword()
        loginViewModel.loadIsCheckedRememberPassword()
        // Runs in lifecycleScope, so the load is cancelled if the activity is destroyed before it
        // finishes.
        lifecycleScope.launch {
            loginViewModel.loadLastLoginAccount()
        }
    }

    /**
     * 登录回调
     */
    private val mLoginCallBack: CashBoxLoginCallback = object : CashBoxLoginCallback {
        /**
         * 是否需要多商户选择
         */
        override fun needChooseMerchant(model: UserModel) {
            // Opens ChooseLoginChannelKindActivity through chooseChannelKindContract. That
            // contract copies the current inputs and model.loginVos into the intent.
            chooseChannelKindLaunch.launch(model)
        }

        override fun needForceChangePassword(model: UserModel) {
            // A null description or code becomes an empty string before it is put into the
            // error_code_prompt_text template.
            val errorMsg = model.errorDesc ?: ""
            val errorCode = model.errorCode ?: ""
            val promptText = mContext.getString(R.string.error_code_prompt_text, errorMsg, errorCode)
            // Confirming the dialog calls the activity's needForceChangePassword, which dismisses
            // the progress dialog and opens the change-password page.
            showErrorDialog(promptText) {
                this@LoginActivity.needForceChangePassword()
            }
            // The button is re-enabled right away, without waiting for the dialog to be confirmed.
            updateLoginButtonEnable(true)
        }

        override fun onNetError(errorCode: Int, errorMsg: String?) {
            // The checks run in order. Having no network wins over any code, then 404, 500 and 502
            // map to the maintenance text, then the server message is used, or the timeout text if
            // that message is empty. For example, code 502 with the network up shows the
            // maintenance text, followed by a newline and (502).
            val message = when {
                !DeviceUtil.isNetworkAvailable(mContext) -> {
                    "未检测到可用网络"
                }
                404 == errorCode || 500 == errorCode || 502 == errorCode -> {
                    "系统维护中,请稍候再试"
                }
                else -> {
                    if (TextUtils.isEmpty(errorMsg)) "网络连接超时,请稍候再试" else errorMsg
                }
            }
            showLoginFailedByNetError(errorCode, message)
        }

        override fun onOtherStatus(
            model: UserModel?,
            status: String,
            errorCode: String?,
            errorMsg: String?
        ) {
            val message =
                if (TextUtils.isEmpty(errorMsg)) "登录失败" else errorMsg
            // The format puts the code on its own line in brackets, for example "login failed", a
            // newline, then "(E1)". A null errorCode prints as null.
            val prompt = String.format(Locale.CHINA, "%s%n(%s)", message, errorCode)
            // The formatted prompt replaces errorMsg, but the raw errorCode is still passed, so
            // the code check in showLoginFailedByOtherStatus still matches.
            showLoginFailedByOtherStatus(model, status, errorCode, prompt)
        }

        override fun onSuccessLogin(userModel: UserModel) {
            // Success goes through the same View method the presenter uses, with an empty error
            // message.
            showLoginResult(true, "", userModel)
        }

        /**
         * 是否需要验证码
         */
        override fun showAuthLogin() {
            // Reveals the auth code field. From then on, requestLogin insists on a code.
            needShowAuthLogin()
        }
    }

    private val chooseChannelKindContract =
        object : ActivityResultContract<UserModel, Boolean?>() {
            // The next screen receives the trimmed account, password and auth code as they are at
            // launch time, together with the merchant list from the UserModel.
            override fun createIntent(context: Context, input: UserModel): Intent {
                val userName = binding.etUserName.text.toString().trim()
                val password = binding.etPassword.text.toString().trim()
                val authLogin = binding.etAuthCode.text.toString().trim()
                return ChooseLoginChannelKindActivity.createIntent(
                    context,
                    input.loginVos,
                    userName,
                    password,
                    authLogin
                )
            }

            // Any non-OK result yields null. An OK result with no intent also yields null, and an
            // intent without key_login_result yields false.
            override fun parseResult(resultCode: Int, intent: Intent?): Boolean? {
                if (Activity.RESULT_OK != resultCode) {
                    return null
                }
                return intent?.getBooleanExtra("key_login_result", false)
            }
        }
    /**
     * Both null and false only re-enable the button. True requests the login agreement info, which
     * continues in initAgreementFlow.
     */
    private val chooseChannelKindLaunch =
        registerForActivityResult(chooseChannelKindContract) { loginSuccess ->
            //  在登录完成多商户选择后，修改登录按钮样式，并在登陆成功后，继续到首页
            updateLoginButtonEnable(true)
            if (true == loginSuccess) {
                agreementViewModel.requestLoginAgreementInfo()
            }
        }

    private fun initLiveData() {
        // Builds one text from the fixed prefix and each agreement description followed by a
        // space, and records each description's range. For example, with a prefix of 10 characters
        // and a first description of 4, that entry gets the range 10 to 14, and the next one
        // starts at 15.
        loginViewModel.agreementLiveData.observe(this@LoginActivity) { response ->
            var agreeInfoList: List<LoginAgreementResponse.AgreeInfo> =
                (response as? ApiSuccessResponse)?.response?.body()?.data ?: emptyList()
            val builder = StringBuilder()
            builder.append(getString(R.string.agreement_third_company_info_agree))
            if (agreeInfoList.isNotEmpty()) {
                // 记录每条协议在文本中的位置
                for (info in agreeInfoList) {
                    info.textStartIndex = builder.length
                    info.textEndIndex = info.textStartIndex!! + (info.agreementDesc?.length ?: 0)
                    builder.append(info.agreementDesc)
                    builder.append(" ")
                }
            } else {
                // 后台没返回协议时使用默认协议
                val defaultList = ArrayList<LoginAgreementResponse.AgreeInfo>()
                val defaultAgreement = getString(R.string.login_default_agreement)
                val start = builder.length
                val end = defaultAgreement.length + start
                val info = LoginAgreementResponse.AgreeInfo(
                    defaultAgreement,
                    UrlConstants.loginPageDefaultAgreement(),
                    null,
                    start,
                    end
                )
                builder.append(info.agreementDesc)
                defaultList.add(info)
                agreeInfoList = defaultList
            }
            // Spans are set after the whole string is built, because SpannableString copies the
            // text once and the recorded indices refer to that final text.
            val agreementText = SpannableString(builder.toString())
            for (info in agreeInfoList) {
                // If the colour resource cannot be loaded, black is used, so the spans are still
                // applied.
                val color = try {
                    getColor(R.color.color_3094E0)
                } catch (e: Throwable) {
                    // 取色失败时使用黑色
                    Color.BLACK
                }
                val span = NoUnderlineSpan(info.agreementUrl ?: "", color)
                // A null index becomes 0. A null agreementUrl becomes an empty URL passed to
                // NoUnderlineSpan.
                agreementText.setSpan(
                    span,
                    info.textStartIndex ?: 0,
                    info.textEndIndex ?: 0,
                    SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            binding.agreementUrlTv.run {
                text = agreementText
                // Without LinkMovementMethod, the clickable spans would not receive taps.
                movementMethod = LinkMovementMethod.getInstance()
            }
            // Only the first entry's switchStatus decides the default tick. "1" ticks the box; any
            // other value, including null, leaves it unticked. The change listener then recomputes
            // the button state.
            val switchStatus = agreeInfoList.firstOrNull()?.switchStatus
            binding.agreementCb.isChecked = "1" == switchStatus
        }
        initLoginTypeLiveData()
        initSmsMessageLiveData()
    }

    private fun initLoginTypeLiveData() {
        // Reads loginType.value instead of the emitted value; the two match inside the observer.
        // Switching views clears the input fields, which fires the text watchers and recomputes
        // the button state.
        loginViewModel.loginType.observe(this) {
            mLoginType = if (LoginViewModel.TYPE.PASSWORD == loginViewModel.loginType.value) {
                showPasswordView()
                0
            } else {
                showAuthCodeView()
                1
            }
        }
    }

    /**
     * Gives the login-mode label that is stored with every countlyViewModel.saveLoginCache call.
     */
    private fun loadLoginTypeForCountly(): String {
        return if (LoginViewModel.TYPE.PASSWORD == loginViewModel.loginType.value) {
            "密码登录"
        } else {
            "验证码登录"
        }
    }

    private fun setListener() {
        binding.run {
            // 用户名
            etUserName.addTextChangedListener(object : BaseTextWatcher() {
                override fun afterTextChanged(s: Editable?) {
                    super.afterTextChanged(s)
                    updateLoginButtonEnableByTextChange()

                    // The clear icon shows only while the trimmed user name is non-empty.
                    ivUserNameClear.visibility =
                        if (s?.toString()?.trim().isNullOrEmpty()) View.GONE else View.VISIBLE
                }
            })
            ivUserNameClear.setOnClickListener {
                binding.etUserName.setText("")
            }

            // 验证码
            etAuthCode.addTextChangedListener(object : BaseTextWatcher() {
                override fun afterTextChanged(s: Editable?) {
                    super.afterTextChanged(s)
                    updateLoginButtonEnableByTextChange()
                }
            })

            // 重置密码
            tvResetPassword.setOnClickListener {
                // Opens the forgot-password page through WebUtils. This screen stays open
                // underneath it.
                WebUtils.navigateToH5PageByTordeRelOrHttp(UrlConstants.forgetPassword(), this@LoginActivity)
            }

            etPassword.addTextChangedListener(object : BaseTextWatcher() {
                override fun afterTextChanged(s: Editable?) {
                    super.afterTextChanged(s)
                    updateLoginButtonEnableByTextChange()
                }
            })

            // 协议
            agreementCb.setOnCheckedChangeListener { _, _ ->
                // 需要同时更新登录按钮可用状态。
                updateLoginButtonEnableByTextChange()
            }

            // 发送短信验证码
            btRequestAuthCode.setOnDebounceClickListener {
                // The result comes back through smsMessage, observed in initSmsMessageLiveData.
                // That observer starts the countdown only on success.
                val phoneNumber = etUserName.text.toString().trim()
                loginViewModel.requestSMS(phoneNumber)
            }
            tvVoiceCode.setOnDebounceClickListener {
                val phoneNumber = etUserName.text.toString().trim()
                // When the voice-code request reports the OTHER error state, login agreement info
                // is requested, which drives the same agreement flows used after a login.
                loginViewModel.requestVoiceAuthCode(phoneNumber) {
                    if (it == VoiceAuthCodeViewModel.VoiceAuthCodeErrorState.OTHER) {
                        agreementViewModel.requestLoginAgreementInfo()
                    }
                }
            }

            // 立即登录
            btLogin.setOnClickListener {
                startLogin()
            }

            // 注册
            ivRegister.setOnClickListener {
                val registerUrl = UrlConstants.loginRegister()
                // The raw register URL is opened only when parseTorderelUrl returns a non-empty
                // value for it.
                if (!WebUtils.parseTorderelUrl(registerUrl).isNullOrEmpty()) {
                    WebUtils.navigateToH5PageByTordeRelOrHttp(registerUrl, this@LoginActivity)
                }
            }

            loginTypeTv.setOnClickListener {
                loginViewModel.run {
                    // Flips between PASSWORD and SMS. The loginType observer then swaps the field
                    // groups and clears the inputs.
                    val isRestorePassword =
                        LoginViewModel.TYPE.PASSWORD == loginType.value
                    if (isRestorePassword) {
                        setLoginType(LoginViewModel.TYPE.SMS)
                    } else {
                        setLoginType(LoginViewModel.TYPE.PASSWORD)
                    }
                    // Uses the type from before the flip: leaving password mode hides
                    // group2Password, and entering it shows it again.
                    group2Password.visibility = if (isRestorePassword) View.GONE else View.VISIBLE
                }
            }

            // 计时器
            btRequestAuthCode.setTimerCountingListenr(object :
                TimerButton.TimerCoutingListenr {
                override fun onCancel() {
                    // A cancelled countdown reports 0 remaining seconds to the view model, the
                    // same value it ends on.
                    loginViewModel.updateSmsAuthCodeLessSecond(0)
                }

                override fun onStart() {
                }

                override fun onCounting(lessSec: Int) {
                    // Mirrors each remaining-seconds tick into the view model.
                    loginViewModel.updateSmsAuthCodeLessSecond(lessSec)
                }
            })
        }
    }

    private fun initSmsMessageLiveData() {
        // A non-null body counts as success, and only then does the resend button start its
        // TIME_REQUEST_VERIFY_CODE_WAIT countdown. An error response's message is shown if
        // present; any other case shows verify_error.
        loginViewModel.smsMessage.observe(this) { response ->
            val body = (response as? ApiSuccessResponse)?.response?.body()
            if (body != null) {
                // 发送成功，开始倒计时
                binding.btRequestAuthCode.start(TIME_REQUEST_VERIFY_CODE_WAIT)
                displayToast(R.string.verify_success)
            } else {
                val errorMessage = (response as? ApiErrorResponse)?.errorMessage
                    ?: getString(R.string.verify_error)
                displayToast(errorMessage)
            }
        }
    }

    private fun updateLoginButtonEnableByTextChange() {
        // The views are read on the main thread, only the boolean check runs on defaultDispatcher,
        // and the button is updated back in lifecycleScope. In password mode the password field is
        // checked, otherwise the auth code field. For example, "13800000000" with an empty
        // password in password mode leaves the button disabled.
        lifecycleScope.launch {
            // 帐号、密码或验证码都已输入，且已勾选协议时可登录
            val userNameInput = binding.etUserName.text.toString().trim()
            val secretInput = if (LoginViewModel.TYPE.PASSWORD == loginViewModel.loginType.value) {
                binding.etPassword.text.toString().trim()
            } else {
                binding.etAuthCode.text.toString().trim()
            }
            val isChecked = binding.agreementCb.isChecked
            val isEnable = withContext(defaultDispatcher) {
                userNameInput.isNotEmpty() && secretInput.isNotEmpty() && isChecked
            }
            updateLoginButtonEnable(isEnable)
        }
    }

    override fun handleMessage(msg: Message?) {
        msg?.run {
            when (this.what) {
                // Only MESSAGE_CODE_HIDE_KEYBOARD, posted by hideSoftKeyBoard, is acted on; every
                // other message is ignored.
                MESSAGE_CODE_HIDE_KEYBOARD -> {
                    closeInputKeyboard()
                }
                else -> {
                }
            }
        }
    }

    override fun onPause() {
        // Dismisses any progress dialog before the activity stops being in front, including when
        // navigating to another screen.
        dismissProgressDialog()
        super.onPause()
    }

    private fun saveAccountAndPasswordToPreference() {
        val accountName = binding.etUserName.text.toString().trim()
        val password = binding.etPassword.text.toString().trim()
        // Saves the trimmed account and password through the login presenter with false as the
        // last flag.
        mLoginPresenter?.saveAccountAndPasswordToPreference(accountName, password, false)
    }

    private fun startLogin() {
        // The button is disabled first so repeated taps cannot start a second login. Each early
        // return below re-enables it.
        updateLoginButtonEnable(false)
        val userName = binding.etUserName.text.toString().trim()
        val password = binding.etPassword.text.toString().trim()
        if (userName.isEmpty()) {
            displayToast(R.string.prompt_login_username_input)
            updateLoginButtonEnable(true)
            return
        }
        // 帐号须为以 1 开头的 11 位手机号
        if (userName.length != 11) {
            displayToast(R.string.login_account_phone_num_error_prompt)
            updateLoginButtonEnable(true)
            return
        }
        if (userName.first().toString() != "1") {
            displayToast(R.string.login_account_phone_format_error_prompt)
            updateLoginButtonEnable(true)
            return
        }
        saveAccountAndPasswordToPreference()
        closeInputKeyboard()
        // The login continues in handleSafePhoneResult once the device presenter answers.
        mDevicePresenter?.checkIsSafePhone()
    }

    private fun requestLogin() {
        val userName = binding.etUserName.text.toString().trim()
        val password = binding.etPassword.text.toString().trim()
        var protocol = ""
        // A code is required only while the auth code group is visible, that is, in SMS mode or
        // after needShowAuthLogin. Otherwise an empty protocol is sent.
        if (binding.groupAuthCode.visibility == View.VISIBLE) {
            protocol = binding.etAuthCode.text.toString()
            if (protocol.isBlank()) {
                showErrorDialog(getString(R.string.input_verify_code))
                updateLoginButtonEnable(true)
                return
            }
        }
        // The progress dialog is skipped while the activity is finishing. It is dismissed later by
        // the View methods or by onPause.
        if (!isFinishing) {
            buildProgressDialog(false)
        }
        // The password is always sent. In SMS mode it is usually empty, because showAuthCodeView
        // clears it.
        loginViewModel.requestLogin(
            userName, password, protocol, mLoginCallBack
        )
    }

    override fun onResume() {
        super.onResume()
        // Schedules a delayed keyboard hide each time the screen comes to the front.
        hideSoftKeyBoard()
    }

    private fun continueToLogin() {
        updateLoginButtonEnable(true)
        // Forwards the advertise push URL and any deep link from the launching intent to
        // HomeActivity. Finishing afterwards removes the login screen from the back stack.
        Intent(mContext, HomeActivity::class.java).also {
            it.putExtra(KEY_ADVERTISE_PUSH_URL, mAdvertisePushUrl)
            it.putExtra("key_deep_link_url", intent?.getStringExtra("key_deep_link_url"))
            startActivity(it)
        }
        finish()
    }

    /**
     * 登录协议签署Web页面的回调参数。
     */
    private val loginSignWebLaunch = registerForActivityResult(WebUtils.webContract) { result ->
        when (result) {
            // Only RESULT_OK saves the agreement cache and continues. Any other result leaves the
            // user on the login screen, where initAgreementFlow has already re-enabled the button.
            Activity.RESULT_OK -> {
                agreementViewModel.saveLoginAgreementCache()
                // 在关闭H5页面后，继续到首页
                continueToLogin()
            }
            else -> {
                // NOP
            }
        }
    }

    private fun initAgreementFlow() {
        // The value is delivered only when isNeedSign is false. Then the user sees the guide dialog
        // if login returned guide info, and goes to the home screen otherwise.
        agreementViewModel.checkNeedSignLoginAgreementFlow.asStateFlow().filterNotNull().filter { !it.isNeedSign }.onEach {
            val userInfo = CashBoxContext.getsInstance().userInfo
            val guideInfo = userInfo?.loginGuideInfo
            if (guideInfo != null) {
                showLoginGuideInfo(guideInfo)
            } else {
                continueToLogin()
            }
        }.launchIn(lifecycleScope)

        // 观察，登录协议-协议条款需要签署的实体
        agreementViewModel.needSignLoginAgreementResponseBodyFlow.asStateFlow().filterNotNull().onEach { response ->
            val agreementUrl = response.data?.agreementUrl
            // With no signing URL, the user goes straight home. Otherwise the button is re-enabled
            // before the signing page opens, so it is usable again if the page returns without
            // RESULT_OK.
            if (agreementUrl.isNullOrBlank()) {
                Log.debug("后台没返回协议地址, 跳转首页")
                continueToLogin()
            } else {
                updateLoginButtonEnable(true)
                WebUtils
                    .createWebViewParams(this@LoginActivity, response.data!!.agreementUrl!!)
                    .run { loginSignWebLaunch.launch(this) }
            }
        }.launchIn(lifecycleScope)
    }

    private fun initFlow() {
        // 观察，登录界面是否显示注册按钮
        loginViewModel.showSelfRegisterFlow.onEach {
            binding.ivRegister.visibility = if (it) View.VISIBLE else View.GONE
        }.launchIn(lifecycleScope)
        // 观察，登录界面(密码登录)登录密码显示
        loginViewModel.loginPasswordFlow.asStateFlow().filterNotNull().onEach { value ->
            binding.etPassword.setText(value.trim())
        }.launchIn(lifecycleScope)
        // 观察，登录界面(密码登录)登录帐号显示
        loginViewModel.loginAccountFlow.asStateFlow().onEach { value ->
            binding.etUserName.setText(value)
        }.launchIn(lifecycleScope)
        initAgreementFlow()
        // 观察，持卡人是否显示语音验证码
        safeLaunch {
            loginViewModel.isShowVoiceAuthCodeFlow.collect {
                // Shows or hides the voice code group as the view model decides.
                binding.group2Voice.visibility = if (it) View.VISIBLE else View.GONE
            }
        }
        // 观察，持卡人是否点击了语音验证码
        safeLaunch {
            loginViewModel.isVoiceAuthCodeClickedFlow.collect {
                // Each emitted value is passed to a new VoiceCodeTextUpdater built for this
                // activity.
                VoiceCodeTextUpdater(this@LoginActivity)(it)
            }
        }
    }

    private fun handleInitSdkWork() {
        lifecycleScope.launch {
            // 已同意过隐私协议则无需处理
            if (privacyProtocolViewModel.loadUserIsAgreePrivacyProtocol()) {
                return@launch
            }
            // init Sdk
            val app = application as? CashBoxApplication
            app?.initSdkAfterAgreePrivacyProtocol()
            // Load splash ad info
            val splashAdData = guideViewModel.loadSplashAdLoadData()
            // The splash ad data loaded by guideViewModel is passed on to initialise the ad SDK.
            advertiseViewModel.initGdtAdSdk(splashAdData)

            privacyProtocolViewModel.saveUserAgreePrivacyProtocol()
        }
    }

    /**
     * 用于app更新的回调参数
     */
    private val mAppNeedUpdaterCreatorCallback: AppNeedUpdaterCreator.IAppNeedUpdaterCreatorCallback =
        object : AppNeedUpdaterCreator.IAppNeedUpdaterCreatorCallback {
            // The callback is removed before the agreement info is requested, and that request
            // continues the login in initAgreementFlow.
            override fun onCancelUpdate() {
                updateViewModel.removeAppNeedUpdaterCreatorCallback()
                agreementViewModel.requestLoginAgreementInfo()
            }

            // No update follows the same path as a cancelled update.
            override fun onNoUpdate() {
                onCancelUpdate()
            }

            // An update error only shows a toast and re-enables the button. It does not request
            // agreement info, so the user stays on this screen.
            override fun onUpdateError(exception: Throwable?) {
                displayToast(R.string.app_update_failed)
                updateLoginButtonEnable(true)
            }
        }

    override fun isWebViewCanGoBack(): Boolean {
        // Always false, so the web view never asks this screen to go back inside it.
        return false
    }

    override fun needForceChangePassword() {
        dismissProgressDialog()
        // Opens the change-password page on top of this screen.
        WebUtils.navigateToH5PageByTordeRelOrHttp(UrlConstants.changePassword(), this)
    }

    override fun handleSafePhoneResult(safe: Boolean, prompt: String?) {
        // A safe phone goes straight to requestLogin. Otherwise a caution dialog shows the prompt
        // when there is one: cancel re-enables the button, and continue logs in anyway.
        if (safe) {
            requestLogin()
        } else {
            PositiveNegativeDialog(mContext).run {
                setTitleText(getString(R.string.caution))
                if (!prompt.isNullOrEmpty()) {
                    setContentText(prompt)
                }
                setNegativeButton(getString(R.string.cancel)) {
                    dismiss()
                    updateLoginButtonEnable(true)
                }
                setPositiveButton(getString(R.string.safe_continue_login)) {
                    requestLogin()
                    dismiss()
                }
                show()
            }
        }
    }

    override fun setPresenter(presenter: IPresenter?) {
        super.setPresenter(presenter)
        // Keeps typed references to the login and device presenters. Any other presenter, such as
        // the location presenter from registerPresenter, is not stored here.
        when (presenter) {
            is LoginContract.Presenter -> mLoginPresenter = presenter
            is IDeviceContract.Presenter -> mDevicePresenter = presenter
            else -> {
            }
        }
    }

    override fun showQueryAccountPreference(account: String?) {
        binding.etUserName.setText(account ?: "")
    }

    override fun showQueryPasswordPreference(enable: Boolean, password: String?) {
        // The password is written as given, including null.
        binding.etPassword.setText(password)
    }

    override fun showSaveAccountPasswordSuccess() {
    }

    override fun showSaveUserWorkKeySuccess() {
    }

    override fun showChangePasswordSuccess() {
        // After a password change, the auth code field is hidden again.
        binding.groupAuthCode.visibility = View.GONE
    }

    override fun showLoginResult(
        isSuccess: Boolean,
        errMsg: String?,
        loginUserModel: UserModel?
    ) {
        dismissProgressDialog()
        // Every result, success or failure, is first recorded with the trimmed account and the
        // current login mode.
        countlyViewModel.saveLoginCache(
            binding.etUserName.text.toString().trim(), isSuccess,
            errMsg, loadLoginTypeForCountly()
        )
        // On success, the account name is saved and SDK and web view setup run before the update
        // check. An exception from TorderelWebViewActivity.initialize is logged and does not stop
        // the login.
        if (isSuccess) {
            Preferences.putLastLoginAccountName(
                this,
                binding.etUserName.text.toString().trim()
            )
            // 初始化第三方SDK相关
            handleInitSdkWork()
            try {
                TorderelWebViewActivity.initialize(application)
            } catch (ex: Exception) {
                Log.error(ex, ex.message)
            }
            if (STATUS_LOGIN_TIMEOUT == mNavigateIndex) {
                updateLoginButtonEnable(true)
                setResult(Activity.RESULT_OK)
                finish()
            } else {
                // 保存登录方式
                Preferences.putInt(this, KEY_LOGIN_TYPE, mLoginType)
                val userInfo = CashBoxContext.getsInstance().userInfo
                // A null userInfo or memberId is reported as the text "null".
                CrashReport.setUserId(userInfo?.memberId.toString())
                if (userInfo.workKey != null) {
                    mLoginPresenter?.saveUserWorkKeyByAcache(userInfo.workKey)
                }
                // The update callback decides what happens next: a cancelled update or no update
                // continues to the agreement check, and an error stays on this screen.
                updateViewModel.setAppNeedUpdaterCreatorCallback(mAppNeedUpdaterCreatorCallback)
                // 自动更新
                updateViewModel.setAppDownloadUpdateCreatorCallBack(object :
                    AppDownloadUpdateCreator.IAppDownloadUpdateCreatorCallBack {
                    override fun onDownloadStart() {
                        super.onDownloadStart()
                    }

                    override fun onDownloadError(exception: Throwable?) {
                        super.onDownloadError(exception)
                        updateLoginButtonEnable(true)
                    }

                    override fun onDownloadComplete(file: File?) {
                        super.onDownloadComplete(file)
                    }
                })
                updateViewModel.checkUpdateByUserInfo()
            }
        } else {
            // On failure, the message is shown in a dialog and the user can try again.
            showErrorDialog(errMsg)
            updateLoginButtonEnable(true)
        }
    }

    override fun showLoginFailedByOtherStatus(
        loginUserModel: UserModel?,
        status: String,
        errorCode: String?,
        errorMsg: String?
    ) {
        // This one error code, when it comes with a non-empty selfRegisterUrl, opens the
        // self-register page and returns early. That path skips the analytics record and the error
        // dialog; onPause dismisses the progress dialog when the new page covers this one.
        when (errorCode) {
            "HXQ-G-99991" -> {
                val selfRegisterUrl = loginUserModel?.selfRegisterUrl
                if (!TextUtils.isEmpty(selfRegisterUrl)) {
                    // 跳转自主注册页面
                    WebUtils.parseTorderelUrl(loginUserModel!!.selfRegisterUrl)?.run {
                        WebUtils.navigateToH5PageByTordeRelOrHttp(this, this@LoginActivity)
                    }
                    updateLoginButtonEnable(true)
                    return
                }
            }
            else -> {
            }
        }
        countlyViewModel.saveLoginCache(
            binding.etUserName.text?.trim().toString(), false,
            errorMsg, loadLoginTypeForCountly()
        )
        dismissProgressDialog()
        showErrorDialog(errorMsg)
        updateLoginButtonEnable(true)
    }

    override fun showLoginFailedByNetError(errorCode: Int, errorMsg: String?) {
        countlyViewModel.saveLoginCache(
            binding.etUserName.text.toString().trim(), false,
            errorMsg, loadLoginTypeForCountly()
        )
        dismissProgressDialog()
        // The code is appended on its own line in brackets, for example the maintenance text, a
        // newline, then (502).
        showErrorDialog("$errorMsg\n($errorCode)")
        updateLoginButtonEnable(true)
    }

    private fun showLoginTimeOutDialog(prompt: String?) {
        // The dialog has only a positive button and ignores touches outside it, so it closes only
        // through that button.
        val dialog = CustomDialog(this, R.style.custom_dialog).apply {
            setNegativeButtonVisibility(View.GONE)
            setCanceledOnTouchOutside(false)
        }
        if (!prompt.isNullOrEmpty()) {
            dialog.setContent(prompt)
        }
        dialog.setPositiveButton {
            dialog.dismiss()
        }
        dialog.show()
    }

    private fun showErrorDialog(errorMsg: String?, callBack: (() -> Unit)? = null) {
        PositiveNegativeDialog(this).run {
            // A null message shows an empty dialog. The optional callback runs after the dialog is
            // dismissed.
            setContentText(errorMsg ?: "")
            setPositiveButton(getString(R.string.affirm)) {
                dismiss()
                callBack?.invoke()
            }
            DialogHelper.show(this)
        }
    }

    override fun needShowAuthLogin() {
        // Called when the server asks for a code. Showing groupAuthCode makes requestLogin require
        // etAuthCode on the next attempt.
        dismissProgressDialog()
        binding.groupAuthCode.visibility = View.VISIBLE
        updateLoginButtonEnable(true)
    }

    private fun showAuthCodeView() {
        // Both fields are cleared on every switch into SMS mode. The button label then offers
        // password mode.
        binding.run {
            groupAuthCode.visibility = View.VISIBLE
            groupPassword.visibility = View.GONE
            group2Password.visibility = View.GONE
            group2Voice.visibility = View.VISIBLE
            // 设置按钮文字
            loginTypeTv.text = getText(R.string.login_type_password)
            etPassword.setText("")
            etAuthCode.setText("")
        }
    }

    /**
     * Clears the auth code and resets the password to the saved one, so a typed password never
     * carries over into the other mode.
     */
    private fun showPasswordView() {
        binding.run {
            // If loginPasswordFlow holds null, the password field is set empty.
            groupAuthCode.visibility = View.GONE
            groupPassword.visibility = View.VISIBLE
            group2Password.visibility = View.VISIBLE
            group2Voice.visibility = View.GONE
            // 设置按钮文字
            loginTypeTv.text = getText(R.string.login_type_sms)
            etPassword.setText(loginViewModel.loginPasswordFlow.value?.trim() ?: "")
            etAuthCode.setText("")
        }
    }

    private fun closeInputKeyboard() {
        // 隐藏软键盘
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        // Hides the keyboard only while the input method is active, using the window's decor view
        // token.
        if (imm?.isActive == true) {
            imm.hideSoftInputFromWindow(window.decorView.windowToken, 0)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The back key is consumed here and exits the whole app instead of returning to a previous
        // screen.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            exitApp()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun exitApp() {
        // Order: finish this screen, finish every tracked activity, exit the shared
        // CashBoxContext, then end the process through exitKill.
        finish()
        CashBoxApplication.instance?.finishAllActivity()
        CashBoxContext.getsInstance().exit()
        CashBoxApplication.instance?.exitKill()
    }

    override fun onBackPressed() {
        mApp.exitKill()
    }

    private fun updateLoginButtonEnable(enable : Boolean = true) {
        // Passing no argument enables the button; the dialog callbacks below rely on that default.
        binding.btLogin.isEnabled = enable
    }

    override fun onSetTitleBar(callback: JsCallback2?, title: String?, shouldBack: Boolean, isRefreshHisTab: Int, tabs: JSONArray?, showHistory: Boolean, finish: Boolean) {
        // The qualified super call selects WebViewEventListener's default body for this method.
        super<WebViewEventListener>.onSetTitleBar(callback, title, shouldBack, isRefreshHisTab, tabs, showHistory, finish)
    }

    override fun onSetTitleBar(callback: JsCallback2?, methodParam: JSONObject?) {
        super<WebViewEventListener>.onSetTitleBar(callback, methodParam)
    }

    override fun onCloseWebView(methodParam: JSONObject?) {
        super<WebViewEventListener>.onCloseWebView(methodParam)
    }

    override fun handleWebViewBack() {
        super<WebViewEventListener>.handleWebViewBack()
    }

    override fun onCreateWebView(jsCallback: JsCallback2?, params: WebViewConfig?) {
        // The callback is stored before the activity starts, so TorderelWebViewActivity can pick
        // it up. With null params the callback is still stored, but no page opens.
        TorderelWebViewActivity.setPendingCallback(jsCallback)
        params?.run {
            TorderelWebViewActivity.startWebViewActivity(this)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Called only for touches that no child view consumes, such as taps on empty space.
        hideSoftKeyBoard()
        return super.onTouchEvent(event)
    }

    private fun hideSoftKeyBoard() {
        // The hide runs later through the weak handler and handleMessage, not during this call.
        mWeakHandler?.sendEmptyMessageDelay(MESSAGE_CODE_HIDE_KEYBOARD, DELAY_HIDE_KEYBOARD.toLong())
    }

    override fun registerPresenter(): Array<Class<*>> {
        // Setup delivers each of these presenters to setPresenter, which keeps the login and
        // device ones.
        return arrayOf(
            AmapLocationContract.Presenter::class.java,
            LoginContract.Presenter::class.java,
            IDeviceContract.Presenter::class.java
        )
    }

    private fun handleForceLoginGuideInfo(loginGuideInfo: LoginGuideInfo) {
        // When parseAppInfoData returns null, no dialog is shown.
        val appInfo = loginViewModel.parseAppInfoData(this, loginGuideInfo) ?: return
        // If the app is installed and its guide page can be opened, the dialog names the app and
        // its button launches the guide intent. In every other case, the server's own title,
        // content and button text are shown. Neither path goes to the home screen.
        if (appInfo.isInstall && appInfo.canNavigateGuidePage) {
            val title = getString(R.string.user_transform_dialog_install_title, appInfo.appName)
            val content = getString(R.string.user_transform_dialog_install_content, appInfo.appName, appInfo.appName)
            val positiveText = getString(R.string.user_transform_dialog_install_button_text, appInfo.appName)
            val positiveClickCallback: () -> Unit = {
                updateLoginButtonEnable()
                try {
                    // If launching the guide intent throws, the noAppSkipUrl page opens instead,
                    // when one is set.
                    startActivity(appInfo.guideActivityIntent)
                } catch (ignore: Exception) {
                    // 跳转失败则根据后台配置的 "跳转url" 跳转H5页面
                    if (!loginGuideInfo.noAppSkipUrl.isNullOrBlank()) {
                        WebUtils.navigateToH5PageByTordeRelOrHttp(loginGuideInfo.noAppSkipUrl!!, this@LoginActivity)
                    }
                }
            }
            showForceLoginGuideInfoInstallAppDialog(appInfo.appIconResId, title, content, positiveText, positiveClickCallback)
        } else {
            val positiveClickCallback: () -> Unit = {
                updateLoginButtonEnable()
                if (!loginGuideInfo.noAppSkipUrl.isNullOrBlank()) {
                    WebUtils.navigateToH5PageByTordeRelOrHttp(loginGuideInfo.noAppSkipUrl!!, this@LoginActivity)
                }
            }
            showForceLoginGuideInfoNotInstallAppDialog(loginGuideInfo.title, loginGuideInfo.content, loginGuideInfo.noAppButton, positiveClickCallback)
        }
    }

    private fun showForceLoginGuideInfoNotInstallAppDialog(loginGuideInfoTitle: String?, loginGuideInfoContent: String?, loginGuideInfoNoAppButton: String?, positiveClickCallback: () -> Unit, closeClickCallback: (() -> Unit)? = null) {
        UserForceTransformNotInstallAppDialog(this).run {
            // The title goes through replaceTitleLineSeparator, the same as in the other guide
            // dialogs. Closing re-enables the button, then runs the optional extra callback.
            this.setTitle(LoginResponse.LoginGuideInfo.replaceTitleLineSeparator(loginGuideInfoTitle))
            this.setContent(loginGuideInfoContent)
            this.setPositiveText(loginGuideInfoNoAppButton)
            this.setPositiveClickCallBack(positiveClickCallback)
            this.setCloseClickCallBack {
                updateLoginButtonEnable()
                closeClickCallback?.invoke()
            }
            DialogHelper.show(this)
        }
    }

    private fun showForceLoginGuideInfoInstallAppDialog(appIconResId: Int, title: String, content: String, positiveButtonText: String, positiveCallback: () -> Unit) {
        UserForceTransformInstallAppDialog(this).run {
            // The app's icon resource is used as the dialog background. Closing only re-enables
            // the button.
            this.bgResId = appIconResId
            this.title = LoginResponse.LoginGuideInfo.replaceTitleLineSeparator(title)
            this.content = content
            this.closeClickCallBack = {
                updateLoginButtonEnable()
            }

            this.positiveText = positiveButtonText
            this.positiveClickCallBack = positiveCallback
            DialogHelper.show(this)
        }
    }

    private fun showLoginGuideInfo(loginGuideInfo: LoginGuideInfo?) {
        // Type "0" shows the forced dialog and "1" the recommend dialog. Any other type, including
        // null, shows nothing.
        val type = loginGuideInfo?.type
        if ("0" == type) {
            // 强制升级
            handleForceLoginGuideInfo(loginGuideInfo!!)
        } else if ("1" == type) {
            showRecommendLoginGuideInfoDialog(loginGuideInfo!!)
        }
    }

    private fun showRecommendLoginGuideInfoDialog(loginGuideInfo: LoginGuideInfo) {
        val appInfo = loginViewModel.parseAppInfoData(this, loginGuideInfo)
        UserRecommendTransformDialog(this).run {
            // Uses the parsed app icon when there is one, otherwise a fixed background drawable.
            bgResId = appInfo?.appIconResId ?: R.drawable.dialog_user_force_tramsform_not_install_app_bg
            title = LoginResponse.LoginGuideInfo.replaceTitleLineSeparator(loginGuideInfo.title)
            content = loginGuideInfo.content
            negativeText = getString(R.string.stop_experience)
            // Declining goes on to the home screen. Closing only re-enables the button and stays
            // here.
            negativeClickCallBack = {
                updateLoginButtonEnable()
                dismissProgressDialog()
                continueToLogin()
            }
            closeClickCallBack = {
                updateLoginButtonEnable()
                dismissProgressDialog()
            }

            positiveText = loginGuideInfo.noAppButton
            // Without a skip URL, accepting goes straight home. With one, the page opens through
            // userRecommendTransformLaunch, whose result handler goes home when it returns.
            positiveClickCallBack = {
                updateLoginButtonEnable()
                dismissProgressDialog()
                if (loginGuideInfo.noAppSkipUrl.isNullOrEmpty()) {
                    // 如果未配置 "第三方跳转URL"。则直接跳转
                    continueToLogin()
                } else {
                    // 跳转到H5页面
                    WebUtils
                        .createWebViewParams(this@LoginActivity, loginGuideInfo.noAppSkipUrl!!)
                        .run { userRecommendTransformLaunch.launch(this) }
                }
            }

            DialogHelper.show(this)
        }
    }

    companion object {
        /**
         * Extra keys are read in initData. KEY_LOGIN_TYPE is also the preference key for the saved
         * login mode.
         */
        private const val KEY_DIALOG_MESSAGE = "dialog_message"
        private const val KEY_ADVERTISE_PUSH_URL = "advertise_push_url"
        private const val KEY_LOGIN_TYPE = "login_type"
        /**
         * Matched against mNavigateIndex in showLoginResult.
         */
        private const val STATUS_LOGIN_TIMEOUT = 412

        private const val VOICE_TEXT_FIRST_CONTENT = "收不到短信验证码?试试"
        private const val VOICE_TEXT_SECOND_CONTENT = "语音验证码"

        @JvmStatic
        fun navigateTo(context: Context) {
            // When the caller is an Activity, the transition animation is turned off.
            val intent = Intent(context, LoginActivity::class.java)
            context.startActivity(intent)
            (context as? Activity)?.overridePendingTransition(0, 0)
        }

        @JvmStatic
        fun navigateTo(context: Context, loginType: Int?) {
            val intent = Intent(context, LoginActivity::class.java)
            // 0 selects password mode and any other value SMS mode. A null loginType makes
            // getIntExtra return -1, so initData falls back to the saved preference.
            intent.putExtra(KEY_LOGIN_TYPE, loginType)
            context.startActivity(intent)
            (context as? Activity)?.overridePendingTransition(0, 0)
        }

        @JvmStatic
        fun navigateToByAdvertisePush(
            context: Context,
            pushUrl: String?,
            vararg extraFlagsParams: Int
        ) {
            val intent = Intent(context, LoginActivity::class.java)
                .also {
                    // The push URL is added only when it is non-empty. FLAG_ACTIVITY_NEW_TASK is
                    // always set, and each extra flag is added on top of it.
                    if (!pushUrl.isNullOrEmpty()) {
                        it.putExtra(KEY_ADVERTISE_PUSH_URL, pushUrl)
                    }
                    it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    for (flag in extraFlagsParams) {
                        it.addFlags(flag)
                    }
                }
            context.startActivity(intent)
        }

        fun navigateByNewTask(context: Context) {
            val intent = Intent(context, LoginActivity::class.java)
            // FLAG_ACTIVITY_NEW_TASK allows a caller that is not an Activity to start this screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        fun navigateByDeepLink(context: Context, deepLinkUrl: String?) {
            val intent = Intent(context, LoginActivity::class.java)
            if (!deepLinkUrl.isNullOrBlank()) {
                // A non-blank deep link is carried until continueToLogin copies it into the
                // HomeActivity intent.
                intent.putExtra("key_deep_link_url", deepLinkUrl)
            }
            context.startActivity(intent)
        }

        /**
         * The message code checked in handleMessage, and the delay passed to sendEmptyMessageDelay
         * in hideSoftKeyBoard.
         */
        private const val MESSAGE_CODE_HIDE_KEYBOARD = 1
        private const val DELAY_HIDE_KEYBOARD = 100
        /**
         * Passed to btRequestAuthCode.start when an SMS code is sent successfully.
         */
        private const val TIME_REQUEST_VERIFY_CODE_WAIT = 60
    }
}
