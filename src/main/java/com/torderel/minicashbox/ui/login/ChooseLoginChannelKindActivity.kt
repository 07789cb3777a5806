/*
 * Lets the user pick one of the login channel kinds that the caller passed in the Intent, then
 * runs the login again with that channel and the user name, password and image code from the same
 * Intent. Each login outcome arrives through loginCallBack. On success, handleSuccessLogin stores
 * account data and starts the agreement check. The two agreement flows collected in initFlow then
 * either finish with a positive result, open an agreement-signing web page, or show a login-guide
 * dialog. Errors and special status codes lead to dialogs or web pages instead. The caller reads
 * KEY_LOGIN_RESULT from the result Intent, and the web view callbacks mostly pass through to the
 * interface defaults.
 */
package com.torderel.minicashbox.ui.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.annotation.DrawableRes
import androidx.lifecycle.lifecycleScope
import com.torderel.commonlib.cache.ACache
import com.torderel.commonlib.logger.Log
import com.torderel.commonlib.utils.setLightBar
import com.torderel.iboxpaywebview.TorderelWebViewActivity
import com.torderel.minicashbox.CashBoxApplication
import com.torderel.minicashbox.R
import com.torderel.minicashbox.databinding.ActivityChooseLoginChannelKindBinding
import com.torderel.minicashbox.ui.PositiveNegativeDialog
import com.torderel.minicashbox.ui.dialog.UserForceTransformInstallAppDialog
import com.torderel.minicashbox.ui.dialog.UserForceTransformNotInstallAppDialog
import com.torderel.minicashbox.ui.dialog.UserRecommendTransformDialog
import com.torderel.minicashbox.ui.login.adapter.ChooseChannelKindAdapter
import com.torderel.minicashbox.utils.Preferences
import com.torderel.minicashbox.utils.UrlConstants
import com.torderel.minicashbox.utils.web.WebUtils
import com.torderel.minicashbox.viewmodels.AdvertiseViewModel
import com.torderel.minicashbox.viewmodels.AgreementViewModel
import com.torderel.minicashbox.viewmodels.CountlyViewModel
import com.torderel.minicashbox.viewmodels.GuideViewModel
import com.torderel.minicashbox.viewmodels.LoginViewModel
import com.torderel.minicashbox.viewmodels.PrivacyProtocolViewModel
import com.torderel.openplatform.box.CashBoxContext
import com.torderel.openplatform.box.CashBoxLoginCallback
import com.torderel.openplatform.model.UserModel
import com.torderel.openplatform.network.model.LoginResponse
import com.tencent.bugly.crashreport.CrashReport
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import com.torderel.minicashbox.utils.DialogHelper
import com.torderel.wallet.kits.core.JsCallback2
import com.torderel.wallet.kits.webview.WebViewEventListener
import com.torderel.wallet.kits.webview.WebViewConfig

@AndroidEntryPoint
class ChooseLoginChannelKindActivity : Hilt_ChooseLoginChannelKindActivity(), WebViewEventListener {

    /**
     * Inflated in onCreate before initFlow and initData run; reading it any earlier throws because
     * it is lateinit.
     */
    private lateinit var binding: ActivityChooseLoginChannelKindBinding

    /**
     * 用 [GuideViewModel.loadSplashAdLoadData] 的结果初始化广点通
     */
    private val advertiseViewModel: AdvertiseViewModel by viewModels()
    private val guideViewModel: GuideViewModel by viewModels()
    private val loginViewModel: LoginViewModel by viewModels()
    private val countlyViewModel: CountlyViewModel by viewModels()
    private val agreementViewModel: AgreementViewModel by viewModels()
    private val privacyProtocolViewModel: PrivacyProtocolViewModel by viewModels()


    /**
     * Handed to loginViewModel.requestLogin by startLogin. Only onSuccessLogin leads toward a
     * finished login; the other branches end in a dialog, a web page or nothing.
     */
    private val loginCallBack = object : CashBoxLoginCallback {
        override fun onNetError(i: Int, s: String?) {
            // Reuses onOtherStatus with a null user model, so neither special status-code branch
            // can apply. For example, onNetError(500, "") shows the error dialog with code "500"
            // and the generic network-error text, because a blank message is replaced.
            onOtherStatus(null, "", i.toString(), s.takeIf { !it.isNullOrBlank() }
                    ?: getString(R.string.error_network_connection))
        }

        override fun onSuccessLogin(userModel: UserModel) {
            handleSuccessLogin(userModel)
        }

        override fun needChooseMerchant(model: UserModel) {
        }

        override fun needForceChangePassword(model: UserModel) {
            // Built before the coroutine starts. A null errorDesc or errorCode is formatted as an
            // empty string.
            val errMsg = mContext.getString(R.string.error_code_prompt_text, model.errorDesc ?: "", model.errorCode ?: "")
            lifecycleScope.launch {
                // Runs inside lifecycleScope so that looking up the last successful account is
                // tied to the activity's lifecycle.
                var userName = intent.getStringExtra(KEY_USER_NAME)
                if (userName.isNullOrBlank()) {
                    // 为空时使用最后一次登录成功的账号
                    userName = loginViewModel.loadLastLoginAccount()
                }
                // Confirming the dialog opens the change-password page only when some user name is
                // known; otherwise the dialog just closes.
                showErrorDialog(errMsg) {
                    val newUserName = userName

                    if (newUserName.isNullOrBlank()) {
                        return@showErrorDialog
                    }

                    val url = UrlConstants.changePasswordByLogin(newUserName)

                    WebUtils.navigateToH5PageByTordeRelOrHttp(url, this@ChooseLoginChannelKindActivity)
                }
            }
        }

        override fun showAuthLogin() {
        }

        override fun onOtherStatus(userModel: UserModel?, status: String, code: String?, desc: String?) {
            // For this code with a non-empty self-register URL, the URL is opened if it parses,
            // and the activity then finishes without setting a result or showing a dialog. A null
            // user model or an empty URL falls through to the checks below.
            if ("HXQ-G-99991" == code) {
                val userRegistrationUrl = userModel?.selfRegisterUrl
                if (!userRegistrationUrl.isNullOrEmpty()) {
                    // When parsing returns null, nothing is opened, but finish() below still runs.
                    val intent = WebUtils.parseTorderelUrl(userModel?.selfRegisterUrl)
                    if (intent != null) {
                        WebUtils.navigateToH5PageByTordeRelOrHttp(intent, this@ChooseLoginChannelKindActivity)
                    }

                    finish()
                    return
                }

                // else 会继续弹提示框
            }

            val loginGuideInfo = userModel?.loginGuideInfo
            // Without guide info, this code is shown as an ordinary error dialog like any other
            // status.
            if ("HXQ-G-98881" == code && loginGuideInfo != null) {
                showLoginGuideInfo(loginGuideInfo)
            } else {
                val errMsg = getString(R.string.error_code_prompt_text, desc, code)
                showErrorDialog(errMsg)
                // Records the failed password login with the server description as its reason.
                countlyViewModel.saveLoginCache(intent.getStringExtra(KEY_USER_NAME), false, desc, "密码登录")
            }
        }
    }

    /**
     * The web page's result is ignored, so returning from it in any way finishes the login as
     * successful.
     */
    private val userRecommendTransformLaunch = registerForActivityResult(WebUtils.webContract) {
        handleSuccessResult()
    }

    private val loginSignWebLaunch = registerForActivityResult(WebUtils.webContract) {
        // Only RESULT_OK saves the agreement and finishes. Any other result, or null, leaves this
        // screen open so the user can choose again.
        if (it != null && Activity.RESULT_OK == it) {
            // 保存协议
            agreementViewModel.saveLoginAgreementCache()

            handleSuccessResult()
        }
    }

    /**
     * Shows nothing when the guide info cannot be parsed. This force path never calls
     * handleSuccessResult, so the activity stays open after the dialog.
     */
    private fun handleForceLoginGuideInfo(loginGuideInfo: LoginResponse.LoginGuideInfo) {
        val appInfoData = loginViewModel.parseAppInfoData(this, loginGuideInfo) ?: return
        // A missing app, or one whose guide page cannot be reached, gets the server-provided
        // texts. Its button opens noAppSkipUrl only if that URL is not blank.
        if (!appInfoData.isInstall || !appInfoData.canNavigateGuidePage) {
            // 弹出另一个弹窗
            showForceLoginGuideInfoNotInstallAppDialog(
                    loginGuideInfo.title, loginGuideInfo.content, loginGuideInfo.noAppButton, {
                val noAppSkipUrl = loginGuideInfo.noAppSkipUrl
                if (!noAppSkipUrl.isNullOrBlank()) {
                    WebUtils.navigateToH5PageByTordeRelOrHttp(noAppSkipUrl, this@ChooseLoginChannelKindActivity)
                }
            })

            return
        }

        val title = getString(R.string.user_transform_dialog_install_title, appInfoData.appName)
        // The content format string takes the app name twice.
        val content = getString(R.string.user_transform_dialog_install_content, appInfoData.appName, appInfoData.appName)
        val positiveText = getString(R.string.user_transform_dialog_install_button_text, appInfoData.appName)
        showForceLoginGuideInfoInstallAppDialog(appInfoData.appIconResId, title, content, positiveText, {
            // If starting the guide activity throws for any reason, the user is sent to
            // noAppSkipUrl instead, when one is present.
            try {
                val intent = appInfoData.guideActivityIntent
                startActivity(intent)
            } catch (e: Exception) {
                val noAppSkipUrl = loginGuideInfo.noAppSkipUrl
                if (!noAppSkipUrl.isNullOrBlank()) {
                    WebUtils.navigateToH5PageByTordeRelOrHttp(noAppSkipUrl, this@ChooseLoginChannelKindActivity)
                }
            }
        })
    }

    /**
     * The stored agreement flag controls everything here. While it is unset, the SDKs are
     * initialised, splash ad data is loaded and passed to initGdtAdSdk, and the flag is then saved
     * so later calls return early. Because the flag is saved last, a coroutine cancelled before
     * that point will run the whole sequence again next time.
     */
    private fun handleInitSdkWork() {
        lifecycleScope.launch {
            val isAgreePrivacyProtocol = privacyProtocolViewModel.loadUserIsAgreePrivacyProtocol()

            if (isAgreePrivacyProtocol) {
                // 用户同意了隐私政策, 不用初始化
                return@launch
            }

            // 初始化SDK
            (application as? CashBoxApplication)?.initSdkAfterAgreePrivacyProtocol()

            val adLoadData = guideViewModel.loadSplashAdLoadData()

            advertiseViewModel.initGdtAdSdk(adLoadData)

            privacyProtocolViewModel.saveUserAgreePrivacyProtocol()
        }
    }

    private fun handleSuccessLogin(model: UserModel) {
        // 保存用户输入的账号
        val phone = intent.getStringExtra(KEY_USER_NAME)?.trim()
        countlyViewModel.saveLoginCache(phone, true, null, "密码登录")
        Preferences.putLastLoginAccountName(this, phone)

        // 初始化其他SDK
        handleInitSdkWork()
        // A failure while initialising the web view is only logged, so it does not stop the login
        // from completing.
        try {
            TorderelWebViewActivity.initialize(application)
        } catch (e: Exception) {
            Log.error(e, e.message)
        }

        CrashReport.setUserId(model.memberId.toString())

        val aCache = ACache.get(this)
        // Puts the work key from the login response into the ACache disk cache under the fixed key
        // "W_K".
        aCache.putString("W_K", model.workKey)

        // The answer arrives through the flows collected in initFlow, which decide how this
        // activity ends.
        agreementViewModel.requestLoginAgreementInfo()
    }

    /**
     * The only path that sets RESULT_OK, with KEY_LOGIN_RESULT set to true.
     */
    private fun handleSuccessResult() {
        val intent = Intent()
        intent.putExtra(KEY_LOGIN_RESULT, true)
        setResult(Activity.RESULT_OK, intent)

        finish()
    }

    private fun initData() {
        val userName = intent.getStringExtra(KEY_USER_NAME)?.trim()
        val password = intent.getStringExtra(KEY_PASSWORD)?.trim()
        val imageCheckCode = intent.getStringExtra(KEY_AUTH_CODE)?.trim()
        // A missing extra becomes an empty list, so no channels are listed.
        val infoList = intent.getParcelableArrayListExtra<LoginResponse.LoginVos>(KEY_INFO_LIST).orEmpty()

        val channelKindAdapter = ChooseChannelKindAdapter()
        with(binding.includeContent) {
            rvChannelKind.adapter = channelKindAdapter

            btConfirmLogin.setOnClickListener {
                // While no channel has been chosen, tapping confirm does nothing.
                val chooseLoginVos = channelKindAdapter.findChooseLoginVos()
                if (chooseLoginVos != null) {
                    startLogin(chooseLoginVos)
                }
            }
        }

        channelKindAdapter.updateLoginVosList(infoList)

        binding.ivBack.setOnClickListener {
            onBackPressed()
        }
    }

    /**
     * The app icon resource is used as the dialog background. Line separators in the title are
     * replaced before it is shown.
     */
    private fun showForceLoginGuideInfoInstallAppDialog(@DrawableRes appIconResId: Int, title: String, content: String, positiveText: String, onPositiveClickCallBack: () -> Unit) {

        val dialog = UserForceTransformInstallAppDialog(this)
        dialog.bgResId = appIconResId
        dialog.title = LoginResponse.LoginGuideInfo.replaceTitleLineSeparator(title)
        dialog.content = content
        dialog.positiveText = positiveText
        dialog.positiveClickCallBack = onPositiveClickCallBack
        DialogHelper.show(dialog)
    }

    private fun initFlow() {
        // Handles only emissions where no signing is needed. It finishes when the current user in
        // CashBoxContext has no login guide info, and shows the guide otherwise. Emissions with
        // isNeedSign true are skipped here; the signing path comes from the second flow.
        agreementViewModel.checkNeedSignLoginAgreementFlow
            .filterNotNull()
            .filter {
                !it.isNeedSign
            }.onEach {
                val loginGuideInfo = CashBoxContext.getsInstance().userInfo?.loginGuideInfo
                if (loginGuideInfo == null) {
                    handleSuccessResult()
                } else {
                    showLoginGuideInfo(loginGuideInfo)
                }
            }.launchIn(lifecycleScope)

        // A blank agreement URL finishes the login as successful. Otherwise the signing page
        // opens, and its result is handled by loginSignWebLaunch.
        agreementViewModel.needSignLoginAgreementResponseBodyFlow.filterNotNull().onEach {
            // 跳转签署协议的页面
            val agreementUrl = it.data?.agreementUrl
            if (agreementUrl.isNullOrBlank()) {
                Log.debug("后台没返回协议地址, 跳转首页")
                handleSuccessResult()
            } else {
                // 跳转到签署协议页面
                loginSignWebLaunch.launch(WebUtils.createWebViewParams(this@ChooseLoginChannelKindActivity, agreementUrl))
            }
        }.launchIn(lifecycleScope)
    }

    /**
     * A null message shows empty text. The optional callback runs after the dialog is dismissed.
     */
    private fun showErrorDialog(errMsg: String?, cb: (() -> Unit)? = null) {
        val dialog = PositiveNegativeDialog(this)
        dialog.setContentText(errMsg.orEmpty())
        dialog.setPositiveButton(getString(R.string.affirm)) {
            DialogHelper.dismiss(dialog)
            cb?.invoke()
        }
        DialogHelper.show(dialog)
    }

    /**
     * The close callback defaults to null. The one caller in this class passes only the positive
     * callback.
     */
    private fun showForceLoginGuideInfoNotInstallAppDialog(
        title: String?,
        content: String?,
        positiveText: String?,
        onPositiveClickCallBack: () -> Unit,
        onCloseClickCallBack: (() -> Unit)? = null) {
        val dialog = UserForceTransformNotInstallAppDialog(this)
        dialog.setTitle(LoginResponse.LoginGuideInfo.replaceTitleLineSeparator(title))
        dialog.setContent(content)
        dialog.setPositiveText(positiveText)
        dialog.setPositiveClickCallBack(onPositiveClickCallBack)
        dialog.setCloseClickCallBack(onCloseClickCallBack)
        DialogHelper.show(dialog)
    }

    private fun showLoginGuideInfo(loginGuideInfo: LoginResponse.LoginGuideInfo) {
        //type:弹窗形式(0：强制弹窗，1：可关闭弹窗)
        val type = loginGuideInfo.type
        // Type "0" is the forced dialog and "1" the closable one. Any other value shows nothing
        // and leaves the activity open.
        if ("0" == type) {
            handleForceLoginGuideInfo(loginGuideInfo)
        } else if ("1" == type) {
            showRecommendLoginGuideInfoDialog(loginGuideInfo)
        }
    }

    private fun showRecommendLoginGuideInfoDialog(loginGuideInfo: LoginResponse.LoginGuideInfo) {
        // A null parse result falls back to the generic dialog background drawable.
        val appInfoData = loginViewModel.parseAppInfoData(this, loginGuideInfo)

        val dialog = UserRecommendTransformDialog(this)
        dialog.bgResId = appInfoData?.appIconResId ?: R.drawable.dialog_user_force_tramsform_not_install_app_bg
        dialog.title = LoginResponse.LoginGuideInfo.replaceTitleLineSeparator(loginGuideInfo.title)
        dialog.content = loginGuideInfo.content
        dialog.negativeText = getString(R.string.stop_experience)
        // Declining the recommendation still finishes the login as successful.
        dialog.negativeClickCallBack = {
            handleSuccessResult()
        }
        dialog.positiveText = loginGuideInfo.noAppButton
        // With no skip URL, the login finishes at once. Otherwise the web page opens, and its
        // return finishes the login through userRecommendTransformLaunch.
        dialog.positiveClickCallBack = {
            val noAppSkipUrl = loginGuideInfo.noAppSkipUrl
            if (noAppSkipUrl.isNullOrEmpty()) {
                handleSuccessResult()
            } else {
                userRecommendTransformLaunch.launch(WebUtils.createWebViewParams(this@ChooseLoginChannelKindActivity, noAppSkipUrl))
            }
        }
        DialogHelper.show(dialog)
    }

    private fun startLogin(chooseLoginVos: LoginResponse.LoginVos) {
        // The user name falls back to an empty string, while the password and image code may stay
        // null when passed to requestLogin.
        val userName = intent.getStringExtra(KEY_USER_NAME)?.trim().orEmpty()
        val password = intent.getStringExtra(KEY_PASSWORD)?.trim()
        val imageCheckCode = intent.getStringExtra(KEY_AUTH_CODE)?.trim()
        loginViewModel.requestLogin(userName, password, imageCheckCode, loginCallBack, chooseLoginVos)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityChooseLoginChannelKindBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window.setLightBar()

        // The flow collectors must be running before initData makes the confirm button usable, so
        // that no agreement result is emitted before anything collects it.
        initFlow()
        initData()
    }

    override fun onCreateWebView(callback: JsCallback2?, params: WebViewConfig?) {
        // The JS callback is stored before the web activity starts, so the new page can pick it
        // up.
        TorderelWebViewActivity.setPendingCallback(callback)
        params?.let { TorderelWebViewActivity.startWebViewActivity(it) }
    }

    override fun handleWebViewBack() {
        super<WebViewEventListener>.handleWebViewBack()
    }

    override fun onCloseWebView(jsonObject: JSONObject?) {
        super<WebViewEventListener>.onCloseWebView(jsonObject)
    }

    override fun onSetTitleBar(
        callback: JsCallback2?,
        backIcon: String?,
        backIconVisible: Boolean,
        backIconPosition: Int,
        actionGroup: JSONArray?,
        leftIconVisible: Boolean,
        isHiddenBottomLine: Boolean
    ) {
        super<WebViewEventListener>.onSetTitleBar(
            callback,
            backIcon,
            backIconVisible,
            backIconPosition,
            actionGroup,
            leftIconVisible,
            isHiddenBottomLine
        )
    }

    override fun onSetTitleBar(callback: JsCallback2?, jsonObject: JSONObject?) {
        super<WebViewEventListener>.onSetTitleBar(callback, jsonObject)
    }

    /**
     * Always reports that the web view cannot go back.
     */
    override fun isWebViewCanGoBack(): Boolean = false

    companion object {
        const val KEY_LOGIN_RESULT: String = "key_login_result"
        private const val KEY_INFO_LIST: String = "key_info_list"
        private const val KEY_USER_NAME: String = "key_user_name"
        private const val KEY_PASSWORD: String = "key_password"
        private const val KEY_AUTH_CODE: String = "key_auth_code"

        /**
         * Builds the launch Intent. The user name, password and auth code are stored unchanged and
         * trimmed only when read back in startLogin and handleSuccessLogin.
         */
        fun createIntent(context: Context, loginVosList: List<LoginResponse.LoginVos?>?, userName: String?, password: String?, authCode: String?): Intent {
            return Intent(context, ChooseLoginChannelKindActivity::class.java).apply {
                // A null list is stored as an empty list and null entries are left out, so initData
                // always receives a list of channels.
                val listInfo = loginVosList.orEmpty().filterNotNull()
                putParcelableArrayListExtra(KEY_INFO_LIST, ArrayList(listInfo))
                putExtra(KEY_USER_NAME, userName)
                putExtra(KEY_PASSWORD, password)
                putExtra(KEY_AUTH_CODE, authCode)
            }
        }
    }
}
