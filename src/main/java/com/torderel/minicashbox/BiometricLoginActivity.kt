/*
 * Runs the biometric quick-login screen. It shows the last account's avatar and masked name and
 * opens the biometric prompt at start. A successful check refreshes the token and auto-logs in.
 * After login succeeds the screen runs an app update check, then an agreement step, then optional
 * guide dialogs, before it opens HomeActivity and finishes. Failures show an error dialog, keep
 * the user on this page, or hand over to LoginActivity. Results arrive through LiveData observers,
 * Flow collectors bound to lifecycleScope, presenter view callbacks and activity-result launchers.
 */
package com.torderel.minicashbox

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.annotation.DrawableRes
import androidx.biometric.BiometricPrompt
import androidx.lifecycle.lifecycleScope
import com.torderel.commonlib.logger.Log
import com.torderel.iboxpaywebview.TorderelWebViewActivity
import com.torderel.minicashbox.databinding.ActivityBiometricLoginBinding
import com.torderel.minicashbox.mvp.base.IPresenter
import com.torderel.minicashbox.mvp.contract.agreementinfo.AgreementInfoContract
import com.torderel.minicashbox.mvp.contract.login.LoginContract
import com.torderel.minicashbox.ui.PositiveNegativeDialog
import com.torderel.minicashbox.ui.dialog.UserForceTransformInstallAppDialog
import com.torderel.minicashbox.ui.dialog.UserForceTransformNotInstallAppDialog
import com.torderel.minicashbox.ui.dialog.UserRecommendTransformDialog
import com.torderel.minicashbox.updater.AppNeedUpdaterCreator
import com.torderel.minicashbox.utils.ImageUrlUtils
import com.torderel.minicashbox.utils.Preferences
import com.torderel.minicashbox.utils.UrlConstants
import com.torderel.minicashbox.utils.web.WebUtils
import com.torderel.minicashbox.viewmodels.AgreementViewModel
import com.torderel.minicashbox.viewmodels.AppUpdateViewModel
import com.torderel.minicashbox.viewmodels.BiometricViewModel
import com.torderel.minicashbox.viewmodels.CountlyViewModel
import com.torderel.minicashbox.viewmodels.LoginViewModel
import com.torderel.minicashbox.viewmodels.SafeSettingViewModel
import com.torderel.minicashbox.viewmodels.saveIsCheckedBiometricLogin
import com.torderel.openplatform.box.CashBoxContext
import com.torderel.openplatform.box.CashBoxLoginCallback
import com.torderel.openplatform.model.UserModel
import com.torderel.openplatform.network.model.LoginResponse.LoginGuideInfo
import com.torderel.openplatform.util.DeviceUtil
import com.tencent.bugly.crashreport.CrashReport
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import com.torderel.minicashbox.utils.DialogHelper
import com.torderel.wallet.kits.webview.WebViewConfig

/**
 * Implements both view contracts so the presenters can call back. The prompt, token refresh, login
 * callback, update check and agreement step all end in continueToLogin, navigateLoginPage, an
 * error dialog, or a guide dialog.
 */
class BiometricLoginActivity : Hilt_BiometricLoginActivity(), LoginContract.View,
        AgreementInfoContract.View {

    /**
     * Each view model is created lazily by viewModels() and scoped to this activity, so its
     * LiveData and flows survive configuration changes.
     */
    private val loginViewModel: LoginViewModel by viewModels()

    private val biometricViewModel: BiometricViewModel by viewModels()

    private val safeSettingViewModel: SafeSettingViewModel by viewModels()

    private val countlyViewModel: CountlyViewModel by viewModels()

    private val updateViewModel: AppUpdateViewModel by viewModels()

    private val agreementViewModel: AgreementViewModel by viewModels()

    // 签署协议页面
    private val loginSignWebLaunch: ActivityResultLauncher<WebViewConfig> =
            registerForActivityResult(
                    WebUtils.webContract
            ) { result ->
                result?.apply {
                    // The launchers are registered in property initializers because registration
                    // must happen before the activity starts. Only RESULT_OK counts as signed: the
                    // agreement cache is saved first, then the home screen opens. A null result or
                    // any other code leaves the user on this page.
                    if (RESULT_OK == this) {
                        agreementViewModel.saveLoginAgreementCache()
                        continueToLogin()
                    }
                }
            }

    // 推荐引导语页面
    private val userRecommendTransformLaunch: ActivityResultLauncher<WebViewConfig> =
            registerForActivityResult(
                    WebUtils.webContract
            ) {
                // Any result from the recommended guide page, including back or cancel, goes on to
                // the home screen.
                continueToLogin()
            }

    // 判断当前登录状态
    private val mLoginCallBack: CashBoxLoginCallback = object : CashBoxLoginCallback {
        override fun onSuccessLogin(userModel: UserModel) {
            // A successful auto login reuses showLoginResult with an empty prompt, which records
            // the login and starts the update check.
            showLoginResult(true, "", userModel)
        }

        override fun needForceChangePassword(userModel: UserModel) {}

        override fun needChooseMerchant(userModel: UserModel) {
            // 重新走登录流程
            navigateLoginPage()
        }

        // Picks the text to show. No network overrides everything. With network, codes 404, 500
        // and 502 get the maintenance text, and any other code keeps the server message unless it
        // is null or empty, which falls back to the timeout text. Example: code 502 with network
        // gives the maintenance text, shown with (502) on the next line.
        override fun onNetError(errorCode: Int, message: String?) {
            var realErrorMsg = message

            if (!DeviceUtil.isNetworkAvailable(mContext)) {
                realErrorMsg = "未检测到可用网络"
            } else {
                when (errorCode) {
                    404, 500, 502 -> {
                        realErrorMsg = "系统维护中,请稍候再试"
                    }
                    else -> {
                        if (TextUtils.isEmpty(message)) {
                            realErrorMsg = "网络连接超时,请稍候再试"
                        }
                    }
                }
            }

            showLoginFailedByNetError(errorCode, realErrorMsg)
        }

        override fun onOtherStatus(
                partyDetailVO: UserModel?,
                status: String,
                code: String?,
                message: String?
        ) {
            // This code only ends the page when a register URL is present, and it finishes even if
            // parseTorderelUrl yields null and nothing opens. Without a URL it falls through to the
            // generic error prompt.
            if ("HXQ-G-99991" == code) {
                // 跳电签账号注册错误码 跳转自定义注册页面后 finish
                if (!partyDetailVO?.selfRegisterUrl.isNullOrEmpty()) {
                    WebUtils.parseTorderelUrl(partyDetailVO?.selfRegisterUrl)?.let {
                        WebUtils.navigateToH5PageByTordeRelOrHttp(
                                it,
                                this@BiometricLoginActivity
                        )
                    }
                    finish()
                    return
                }
            }
            // 手动拼接出需要展示的错误文案
            val prompt = getString(R.string.error_code_prompt_text, message, code)
            // The error dialog shows this formatted prompt, built from message and code, rather
            // than the raw message, unless the code leads to a guide dialog.
            showLoginFailedByOtherStatus(partyDetailVO, status, code, prompt)
        }

        override fun showAuthLogin() {
        }
    }

    /**
     * Receives the update check started in showLoginResult. No update and a cancelled update both
     * unregister the callback and start the agreement check, while an update error only shows a
     * toast.
     */
    private val mAppNeedUpdaterCreatorCallback =
            object : AppNeedUpdaterCreator.IAppNeedUpdaterCreatorCallback {
                override fun onUpdateError(e: Throwable?) {
                    displayToast(R.string.app_update_failed)
                }

                override fun onNoUpdate() {
                    onCancelUpdate()
                }

                override fun onCancelUpdate() {
                    updateViewModel.removeAppNeedUpdaterCreatorCallback()
                    // 检查签署协议
                    mAgreeInfoPresenter!!.checkIsNeedRequestAgreement()
                }
            }

    /**
     * Set in onCreate before any view is touched; because it is lateinit, reading it earlier
     * throws.
     */
    private lateinit var binding: ActivityBiometricLoginBinding

    /**
     * Filled by setPresenter. The update callback dereferences it with !!, so it must be set
     * before an update check finishes.
     */
    private var mAgreeInfoPresenter: AgreementInfoContract.Presenter? = null

    /**
     * Filled by setPresenter and used here only to store the work key after login.
     */
    private var mLoginPresenter: LoginContract.Presenter? = null

    /**
     * Both collectors run in lifecycleScope and stop when the activity is destroyed. The first
     * reacts only to non-null results that say no signing is needed. A stored login guide then
     * shows its dialog; otherwise the home screen opens.
     */
    private fun initFlow() {
        agreementViewModel.checkNeedSignLoginAgreementFlow.filterNotNull().filter { !it.isNeedSign }.onEach {
            val loginGuideInfo = CashBoxContext.getsInstance().userInfo?.loginGuideInfo
            if (loginGuideInfo != null) {
                // 有营销引导则弹出对应弹窗
                showLoginGuideInfo(loginGuideInfo)
            } else {
                continueToLogin()
            }
        }.launchIn(lifecycleScope)

        // Results that need signing arrive here. A missing or blank agreement URL skips signing.
        // Otherwise the sign page opens through loginSignWebLaunch, whose RESULT_OK saves the
        // cache and continues.
        agreementViewModel.needSignLoginAgreementResponseBodyFlow.filterNotNull().onEach { getAgreementInfoResponse ->
            val agreementUrl = getAgreementInfoResponse.data?.agreementUrl
            // 若有有效的协议签署页地址则跳转签署页 否则跳转首页
            if (agreementUrl.isNullOrBlank()) {
                Log.debug("后台没返回协议地址, 跳转首页")
                continueToLogin()
            } else {
                loginSignWebLaunch.launch(WebUtils.createWebViewParams(this, agreementUrl))
            }
        }.launchIn(lifecycleScope)
    }

    /**
     * A null or blank logo URL uses the default avatar; otherwise the image loads from the network
     * with the same default drawable passed along.
     */
    private fun initializeView() {
        val logoUrl = CashBoxContext.getsInstance().userInfo?.logoUrl
        if (logoUrl.isNullOrBlank()) {
            binding.ivBioAvatar.setImageResource(R.drawable.bg_default_avater)
        } else {
            ImageUrlUtils.loadNetUrlToView(
                    binding.ivBioAvatar,
                    logoUrl,
                    ImageView.ScaleType.FIT_XY,
                    R.drawable.bg_default_avater,
                    null, null,
                    true
            )
        }

        // With no stored last account name, the full login page opens and return exits
        // initializeView, leaving the phone text unset.
        Preferences.getLastLoginAccountName(this).apply {
            if (isNullOrBlank()) {
                navigateLoginPage()
                return
            }

            // 保护用户隐私 对手机号进行隐藏
            if (length > 8) {
                // Names longer than 8 characters have indexes 3 to 6 replaced by four stars, so
                // 13812345678 becomes 138****5678. Names of 8 characters or fewer are shown in
                // full.
                this.replaceRange(3, 7, "****").toString().apply {
                    binding.tvBioPhone.text = this
                }
            } else {
                binding.tvBioPhone.text = this
            }
        }
    }

    /**
     * Opens the full login page and finishes this one, so back does not return here.
     */
    private fun navigateLoginPage() {
        LoginActivity.navigateTo(this)
        finish()
    }

    /**
     * The fingerprint image restarts the prompt, for example after a cancel. The SMS link passes 1
     * and the password link passes 0 to LoginActivity, and both finish this page.
     */
    private fun setListener() {
        binding.ivLoginBio.setOnClickListener { v: View? ->
            startFingerAuth()
        }

        binding.tvLoginBioSms.setOnClickListener {
            LoginActivity.navigateTo(this, 1)
            finish()
        }

        binding.tvLoginBioPassword.setOnClickListener {
            LoginActivity.navigateTo(this, 0)
            finish()
        }
    }

    /**
     * Shows a one-button dialog. A null message becomes empty text, and the button only dismisses,
     * leaving the user on this page.
     */
    private fun showErrorDialog(message: String?) {
        val dialog = PositiveNegativeDialog(mContext)
        dialog.setContentText(message ?: "")
        dialog.setPositiveButton(getString(R.string.iknow)) { v -> dialog.dismiss() }
        dialog.show()
    }

    //==========================================那些坏蛋if else starts============================================

    // 处理强制引导逻辑
    private fun handleForceLoginGuideInfo(loginGuideInfo: LoginGuideInfo) {

        // When the app info cannot be parsed, the forced guide shows nothing. Neither branch below
        // calls continueToLogin, so a forced guide does not lead to the home screen from here.
        val appInfoData =
                loginViewModel.parseAppInfoData(this, loginGuideInfo) ?: return

        // The install dialog is used only when the app is installed and its guide page can be
        // opened. Its texts come from string resources filled with the app name, while the else
        // branch uses the server's title, content and button text.
        if (appInfoData.isInstall && appInfoData.canNavigateGuidePage) {
            // 已经安装了指定应用且可以页面跳转
            val title =
                    getString(R.string.user_transform_dialog_install_title, appInfoData.appName)
            val content = getString(
                    R.string.user_transform_dialog_install_content, appInfoData.appName,
                    appInfoData.appName
            )
            val positiveText =
                    getString(R.string.user_transform_dialog_install_button_text, appInfoData.appName)
            showForceLoginGuideInfoInstallAppDialog(
                    appInfoData.appIconResId, title, content, positiveText
            ) {
                // If starting the app's activity throws, the non-blank fallback URL opens instead;
                // a null or blank URL makes the tap do nothing further.
                try {
                    // 跳转三方应用的页面
                    startActivity(appInfoData.guideActivityIntent)
                } catch (e: Exception) {
                    // 无法启动第三方应用页面 打开备选 h5 页面
                    loginGuideInfo.noAppSkipUrl?.apply {
                        if (isNotBlank()) {
                            WebUtils.navigateToH5PageByTordeRelOrHttp(
                                    this,
                                    this@BiometricLoginActivity
                            )
                        }
                    }
                }
            }

        } else {
            // 没安装了指定应用 或者应用无法页面跳转
            showForceLoginGuideInfoNotInstallAppDialog(
                    loginGuideInfo.title,
                    loginGuideInfo.content,
                    loginGuideInfo.noAppButton,
            onPositiveClick = {
                // 弹出 h5 页面
                loginGuideInfo.noAppSkipUrl?.apply {
                    // Tapping the button opens the skip URL only when it is non-blank. No close
                    // callback is passed, so onCloseClick keeps its null default.
                    if (isNotBlank()) {
                        WebUtils.navigateToH5PageByTordeRelOrHttp(
                                this,
                                this@BiometricLoginActivity
                        )
                    }
                }
            })
        }
    }

    // 引导的新版本应用
    private fun showForceLoginGuideInfoInstallAppDialog(
            @DrawableRes bgResId: Int, title: String?, content: String?,
            positiveText: String?, onPositiveClick: () -> Unit
    ) {
        // The title goes through LoginGuideInfo.replaceTitleLineSeparator, as in the other two
        // guide dialogs, and DialogHelper shows the dialog.
        val dialog = UserForceTransformInstallAppDialog(this)
        dialog.apply {
            this.bgResId = bgResId
            this.title = LoginGuideInfo.replaceTitleLineSeparator(title)
            this.content = content
            this.positiveText = positiveText
            this.positiveClickCallBack = onPositiveClick
        }
        DialogHelper.show(dialog)
    }

    // 未安装引导的新版本应用
    private fun showForceLoginGuideInfoNotInstallAppDialog(
            title: String?, content: String?, positiveText: String?,
            onPositiveClick: () -> Unit,
            onCloseClick: (() -> Unit)? = null
    ) {
        // onCloseClick may be null; with the default, this activity gives the dialog no close
        // action.
        val dialog = UserForceTransformNotInstallAppDialog(this)
        dialog.apply {
            setTitle(LoginGuideInfo.replaceTitleLineSeparator(title))
            setContent(content)
            setPositiveText(positiveText)
            setPositiveClickCallBack(onPositiveClick)
            setCloseClickCallBack(onCloseClick)
        }
        DialogHelper.show(dialog)
    }

    // 弹出引导语弹窗 1 推荐引导 0 强制引导
    private fun showLoginGuideInfo(loginGuideInfo: LoginGuideInfo?) {
        // A null guide, or a type other than 0 or 1, shows nothing, so the user stays on this page
        // with no dialog.
        if (loginGuideInfo == null) {
            return
        }
        when (loginGuideInfo.type) {
            "0" -> {
                handleForceLoginGuideInfo(loginGuideInfo)
            }
            "1" -> {
                showRecommendLoginGuideInfoDialog(loginGuideInfo)
            }
        }
    }

    // 弹出推荐使用弹窗
    private fun showRecommendLoginGuideInfoDialog(loginGuideInfo: LoginGuideInfo) {

        // The default background is replaced by the app icon only when parseAppInfoData returns
        // data, so an unknown app still gets a dialog.
        var dialogBgResId = R.drawable.dialog_user_force_tramsform_not_install_app_bg

        // 需要判断该应用是否需要替换 icon
        val appInfoData = loginViewModel.parseAppInfoData(this, loginGuideInfo)
        if (appInfoData != null) {
            dialogBgResId = appInfoData.appIconResId
        }

        val dialog = UserRecommendTransformDialog(this)
        dialog.apply {
            bgResId = dialogBgResId
            title = LoginGuideInfo.replaceTitleLineSeparator(loginGuideInfo.title)
            content = loginGuideInfo.content
            negativeText = getString(R.string.stop_experience)
            // Both buttons end at the home screen: the negative one at once, the positive one
            // after the web page returns, or at once when the URL is null or empty.
            negativeClickCallBack = {
                // 停止体验就直接跳首页
                continueToLogin()
            }
            positiveText = loginGuideInfo.noAppButton
            positiveClickCallBack = {
                // 体验强制转型就直接跳对应的地址
                if (!loginGuideInfo.noAppSkipUrl.isNullOrEmpty()) {
                    userRecommendTransformLaunch.launch(
                            WebUtils.createWebViewParams(
                                    this@BiometricLoginActivity, loginGuideInfo.noAppSkipUrl!!
                            )
                    )
                } else {
                    continueToLogin()
                }
            }
        }

        DialogHelper.show(dialog)
    }
    //==========================================那些坏蛋if else ends============================================

    private fun startFingerAuth() {
        // 调起指纹识别对话框
        val promptInfo =
                biometricViewModel.createPromptInfo(
                        getString(R.string.finger_login_dialog_title), null, null,
                        getString(R.string.cancel)
                )

        // Three callbacks are passed. Success starts the token refresh that tokenListener
        // observes. The second only shows a retry toast. The third handles errors with their code.
        biometricViewModel.authenticate(this, promptInfo,
                { result: BiometricPrompt.AuthenticationResult ->
                    // 指纹校验成功, 则继续登录逻辑
                    buildProgressDialog(false)
                    // isRefresh is observed in tokenListener, which continues with autoLogin or
                    // falls back to the login page.
                    loginViewModel.refreshToken()
                }, { Toast.makeText(this, R.string.finger_auth_failed_retry_prompt, Toast.LENGTH_SHORT).show() },
                { code, errString ->
                    // 指纹识别失败
                    Log.debug(
                            "指纹登录失败, 返回的错误码: " + code
                    )

                    // 指纹错误也保存登录流水
                    val accountName = Preferences.getLastLoginAccountName(this)
                    // Every error is recorded as a failed login before the branches below,
                    // including the cancel codes.
                    countlyViewModel.saveLoginCache(accountName, false, "指纹验证失败", "指纹登录")

                    // The cancel codes keep the user here so the fingerprint image can start the
                    // prompt again. Code -1 also turns off the biometric-login setting before
                    // leaving, and any other code just opens the login page.
                    if (code == BiometricPrompt.ERROR_NEGATIVE_BUTTON || code == BiometricPrompt.ERROR_CANCELED || code == BiometricPrompt.ERROR_USER_CANCELED) {
                        // 1 用户取消对话框无需处理, 等待用户关闭对话框
                        Log.debug("用户取消了指纹登录, 不需要处理, 对话框会关闭回到指纹登录页面")
                    } else if (code == -1) {
                        // 2 关闭指纹登录权限并跳转到登录页
                        lifecycleScope.launch {
                            safeSettingViewModel.saveIsCheckedBiometricLogin(false)
                        }
                        navigateLoginPage()
                    } else {
                        // 3 其他错误直接跳转到登录页面
                        Log.debug("指纹验证失败, 跳转到登录页")
                        navigateLoginPage()
                    }
                }
        )
    }

    // 登录接口回调
    private fun tokenListener() {
        // True calls autoLogin with mLoginCallBack. False or null dismisses the progress dialog
        // and sends the user to the login page.
        loginViewModel.isRefresh.observe(this) { isRefresh ->
            if (true == isRefresh) {
                // 签发 Token 成功后, 调用登录流程
                loginViewModel.autoLogin(mLoginCallBack)
            } else {
                // 使用指纹登录如果签发 Token 失败, 则需要跳转到登录页面
                dismissProgressDialog()
                navigateLoginPage()
            }
        }

        // Only true reacts; false or null is ignored.
        loginViewModel.isForceLogin.observe(this) { isForceLogin ->
            if (true == isForceLogin) {
                navigateLoginPage()
            }
        }
    }

    /**
     * Order matters: the binding is set before listeners and views use it, and the observers and
     * collectors are in place before startFingerAuth can produce a result.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBiometricLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initFlow()
        setListener()
        tokenListener()
        initializeView()
        startFingerAuth()
    }

    /**
     * Handles the sign page opened by showNeedSignAgreementInfo; only the matching request code
     * together with RESULT_OK continues to home.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (REQUEST_CODE_SIGN == requestCode && RESULT_OK == resultCode) {
            continueToLogin()
        }
    }

    /**
     * Lists the two presenter contracts this view needs; setPresenter stores the matching
     * instances.
     */
    override fun registerPresenter(): Array<Class<*>> {
        return arrayOf(LoginContract.Presenter::class.java, AgreementInfoContract.Presenter::class.java)
    }

    /**
     * Each presenter goes to super first and then into the field of its type. A presenter of
     * neither type is only passed to super.
     */
    override fun setPresenter(presenter: IPresenter?) {
        super.setPresenter(presenter)
        if (presenter is LoginContract.Presenter) {
            mLoginPresenter = presenter
        } else if (presenter is AgreementInfoContract.Presenter) {
            mAgreeInfoPresenter = presenter
        }
    }


    //==========================================协议签署那些烦人的回调 starts ============================================
    override fun showIsNeedRequestAgreement(isNeedRequestAgreement: Boolean) {
        // When no agreement request is needed, the home screen opens directly. Otherwise the
        // presenter is asked for the agreement, with entry as both arguments.
        if (isNeedRequestAgreement) {
            mAgreeInfoPresenter?.requestAgreementInfo("entry", "entry")
        } else {
            continueToLogin()
        }
    }

    /**
     * Saves the agreement cache through the presenter. finishSaveLoginAgreeCache is the callback
     * here that then opens home.
     */
    override fun showNotNeedSignAgreementInfo() {
        mAgreeInfoPresenter!!.saveLoginAgreeCache()
    }

    override fun requestFailedBySubmitAgreementInfo(errorCode: String?, errorMsg: String?) {

    }

    override fun requestSuccessBySubmitAgreementInfo() {

    }

    /**
     * A failure to fetch the agreement does not block login; the home screen opens.
     */
    override fun requestFailedByGetAgreementInfo(errorCode: String?, errorMsg: String?) {
        continueToLogin()
    }

    override fun showNeedSignAgreementInfo(
            signAgreementUrl: String?, isAutoTurn: Boolean,
            pageEntrance: String?
    ) {
        // A null or blank URL skips signing. Otherwise the page opens for result with
        // REQUEST_CODE_SIGN, which onActivityResult checks.
        if (signAgreementUrl.isNullOrBlank()) {
            continueToLogin()
        } else {
            Log.debug("需要进行登录签名")
            WebUtils.navigateToH5PageForResult(this, REQUEST_CODE_SIGN, signAgreementUrl)
        }
    }

    override fun finishSaveLoginAgreeCache() {
        continueToLogin()
    }

    //==========================================协议签署那些烦人的回调 ends ============================================

    override fun needForceChangePassword() {
        // Dismisses the progress dialog and opens the change-password web page. This activity is
        // not finished, so it stays beneath that page.
        dismissProgressDialog()
        val url = UrlConstants.changePassword()
        WebUtils.navigateToH5PageByTordeRelOrHttp(url, this)
    }

    override fun needShowAuthLogin() {
    }

    override fun showQueryPasswordPreference(isCurrentTimeCanUsePassword: Boolean, errMsg: String?) {
    }

    override fun showChangePasswordSuccess() {
    }

    override fun showSaveAccountPasswordSuccess() {
    }

    override fun showQueryAccountPreference(result: String?) {
    }

    /**
     * Starts HomeActivity and finishes this one, so back from home does not return to the
     * biometric screen. It is reached from the agreement, guide and sign results.
     */
    fun continueToLogin() {
        startActivity(Intent(mContext, HomeActivity::class.java))
        finish()
    }

    override fun showSaveUserWorkKeySuccess() {
    }

    override fun showLoginResult(isSucess: Boolean, prompt: String?, userInfo: UserModel?) {
        // Dismisses the progress dialog and records the login under the biometric label for both
        // outcomes.
        dismissProgressDialog()

        val accountName = Preferences.getLastLoginAccountName(this)

        // 保存登录记录
        countlyViewModel.saveLoginCache(accountName, isSucess, prompt, "指纹登录")
        if (isSucess) {
            // A failure in the web view setup is logged and not rethrown, so login still goes on
            // to the update check.
            try {
                TorderelWebViewActivity.initialize(application)
            } catch (e: Exception) {
                Log.error(e, e.message)
            }

            // memberId is turned into text with toString, so a null id is recorded as the text
            // null.
            val userInfo1 = CashBoxContext.getsInstance().userInfo
            // 记录用户 id, 用于收集异常信息
            CrashReport.setUserId(userInfo1?.memberId.toString())
            // 登录即存储 workKey
            if (userInfo1.workKey != null) {
                // The work key is stored only when present.
                mLoginPresenter?.saveUserWorkKeyByAcache(userInfo1.workKey)
            }

            // 注册检测更新结果, 开始检测更新版本
            updateViewModel.setAppNeedUpdaterCreatorCallback(mAppNeedUpdaterCreatorCallback)
            // The callback is registered before the check starts, so its result reaches
            // mAppNeedUpdaterCreatorCallback and moves on to the agreement check.
            updateViewModel.checkUpdateByUserInfo()

        } else {
            // 登录失败
            showErrorDialog(prompt)
        }
    }

    override fun showLoginFailedByNetError(errorCode: Int, errorMsg: String?) {
        dismissProgressDialog()
        // Example: maintenance text with code 502 shows as that text, a line break, then (502).
        val message = "$errorMsg\n($errorCode)"
        showErrorDialog(message)
    }

    override fun showLoginFailedByOtherStatus(
            userInfo: UserModel?,
            status: String,
            errorCode: String?,
            errorMsg: String?
    ) {
        // Only the code HXQ-G-98881 with guide info shows the guide. Any other status, or that
        // code without guide info, shows the prompt built in onOtherStatus.
        if ("HXQ-G-98881" == errorCode && userInfo?.loginGuideInfo != null) {
            showLoginGuideInfo(userInfo.loginGuideInfo)
        } else {
            // 其他状态直接显示 dialog
            dismissProgressDialog()
            showErrorDialog(errorMsg)
        }
    }

    companion object {
        /**
         * Request code for the sign page opened for result; onActivityResult matches it.
         */
        private const val REQUEST_CODE_SIGN = 2
    }
}
