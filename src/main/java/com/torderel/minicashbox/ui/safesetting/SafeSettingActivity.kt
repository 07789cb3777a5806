/*
 * Runs a security settings screen with a biometric login checkbox and four rows that each open a
 * web page. onCreate inflates the layout and wires the listeners once, and onResume re-reads
 * hardware support and the stored flag each time the screen returns. Checking the box starts a
 * biometric prompt through BiometricViewModel, and true is stored only after the prompt succeeds.
 * Any failure or error unchecks the box, and that unchecking stores false through the same
 * listener. Web view events pass to the base class, and onCreateWebView also hands the request to
 * TorderelWebViewActivity.
 */
package com.torderel.minicashbox.ui.safesetting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.lifecycle.lifecycleScope
import com.torderel.commonlib.logger.Log
import com.torderel.iboxpaywebview.TorderelWebViewActivity
import com.torderel.minicashbox.R
import com.torderel.minicashbox.databinding.ActivitySafeSettingBinding
import com.torderel.minicashbox.utils.UrlConstants
import com.torderel.minicashbox.utils.web.WebUtils
import com.torderel.minicashbox.viewmodels.BiometricViewModel
import com.torderel.minicashbox.viewmodels.SafeSettingViewModel
import com.torderel.minicashbox.viewmodels.loadIsCheckedBiometricLogin
import com.torderel.minicashbox.viewmodels.saveIsCheckedBiometricLogin
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import com.torderel.wallet.kits.core.JsCallback2
import com.torderel.wallet.kits.webview.WebViewEventListener
import com.torderel.wallet.kits.webview.WebViewConfig

@AndroidEntryPoint
class SafeSettingActivity : SslErrorActivity(), WebViewEventListener {

    companion object {
        /**
         * Starts this screen from any Context; it passes no extras, so the screen builds its state
         * only from the view models.
         */
        fun navigate(context: Context) {
            context.startActivity(Intent(context, SafeSettingActivity::class.java))
        }
    }

    private lateinit var binding: ActivitySafeSettingBinding

    private val biometricViewModel by viewModels<BiometricViewModel>()
    private val safeSettingViewModel by viewModels<SafeSettingViewModel>()

    /**
     * Returns false, so this screen never reports a web view history to go back through.
     */
    override fun isWebViewCanGoBack(): Boolean = false

    override fun onCreateWebView(jsCallback: JsCallback2?, parseTorderelUrl: WebViewConfig?) {
        super.onCreateWebView(jsCallback, parseTorderelUrl)
        // The callback is stored before the web activity starts, so it is already in place when
        // that activity opens.
        TorderelWebViewActivity.setPendingCallback(jsCallback)
        // When the config is null, only the callback is stored and no web activity starts.
        parseTorderelUrl?.run { TorderelWebViewActivity.startWebViewActivity(this) }
    }

    override fun onSetTitleBar(
        jsCallback: JsCallback2?,
        title: String?,
        showBackMenu: Boolean,
        backMenuId: Int,
        menuItems: JSONArray?,
        titleCenter: Boolean,
        showCloseMenu: Boolean
    ) {
        super.onSetTitleBar(jsCallback, title, showBackMenu, backMenuId, menuItems, titleCenter, showCloseMenu)
    }

    override fun onSetTitleBar(jsCallback: JsCallback2?, data: JSONObject?) {
        super.onSetTitleBar(jsCallback, data)
    }

    /**
     * 关闭H5页面
     */
    override fun onCloseWebView(data: JSONObject?) {
        super.onCloseWebView(data)
    }

    /**
     * @see WebViewEventListener.handleWebViewBack
     */
    override fun handleWebViewBack() {
        super.handleWebViewBack()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySafeSettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setListener()
    }

    override fun onResume() {
        super.onResume()
        loadBiometricState()
    }

    private fun loadBiometricState() {
        // Runs on every resume, so a sensor change made in system settings shows up when the user
        // returns.
        val code = biometricViewModel.canAuthenticate(this)
        // Only missing hardware hides the checkbox. Other failure codes, such as no enrolled
        // biometrics, keep it visible, and tapping it then shows a toast and unchecks it.
        if (code == BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE) {
            binding.cbFinger.visibility = View.GONE
        } else {
            binding.cbFinger.visibility = View.VISIBLE
            lifecycleScope.launch {
                // Setting the box to true programmatically fires the change listener, which finds
                // the stored flag already true and returns without prompting. Setting it to false
                // when it was checked makes the listener store false again.
                binding.cbFinger.isChecked = safeSettingViewModel.loadIsCheckedBiometricLogin()
            }
        }
    }

    private fun setListener() {
        setFingerCheckListener()
        binding.viewChangePassword.setOnClickListener {
            val url = UrlConstants.changePassword()
            // If parsing returns null, the tap does nothing; the same holds for the three rows
            // below.
            WebUtils.parseTorderelUrl(url)?.apply {
                WebUtils.navigateToH5PageByTordeRelOrHttp(this, this@SafeSettingActivity)
            }
        }
        binding.viewChangePhone.setOnClickListener {
            val url = UrlConstants.changePhone()
            WebUtils.parseTorderelUrl(url)?.apply {
                WebUtils.navigateToH5PageByTordeRelOrHttp(this, this@SafeSettingActivity)
            }
        }
        binding.viewChangeBankCard.setOnClickListener {
            val url = UrlConstants.changePayBankCard()
            WebUtils.parseTorderelUrl(url)?.apply {
                WebUtils.navigateToH5PageByTordeRelOrHttp(this, this@SafeSettingActivity)
            }
        }
        binding.viewAccountCenter.setOnClickListener {
            val url = UrlConstants.accountCenter()
            WebUtils.parseTorderelUrl(url)?.apply {
                WebUtils.navigateToH5PageByTordeRelOrHttp(this, this@SafeSettingActivity)
            }
        }
    }

    private fun setFingerCheckListener() {
        binding.cbFinger.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                lifecycleScope.launch {
                    // Reads the stored flag, which is already true when the box was checked by
                    // loadBiometricState and not by the user. In that case no prompt is shown.
                    val isChecked = safeSettingViewModel.loadIsCheckedBiometricLogin()
                    if (isChecked) return@launch
                    val canAuthenticate = biometricViewModel.canAuthenticate(this@SafeSettingActivity)
                    // Only BIOMETRIC_SUCCESS opens the prompt; every other code goes to the toast
                    // and uncheck branch.
                    if (canAuthenticate == BiometricManager.BIOMETRIC_SUCCESS) {
                        val promptInfo = biometricViewModel.createPromptInfo(
                            getString(R.string.finger_login_dialog_title),
                            negativeButtonText = getString(R.string.cancel)
                        )
                        biometricViewModel.authenticate(
                            this@SafeSettingActivity,
                            promptInfo = promptInfo,
                            processSuccess = {
                                saveIsCheckedBiometricLoginCache(true)
                            },
                            processFailed = {
                                authFailedAndRetry()
                            },
                            processError = { errorCode, errString ->
                                authFailed(errorCode, errString)
                            }
                        )
                    } else {
                        Toast.makeText(this@SafeSettingActivity, R.string.finger_auth_prompt, Toast.LENGTH_SHORT).show()
                        // Unchecking fires the listener again with false, which stores false.
                        binding.cbFinger.isChecked = false
                    }
                }
            } else {
                // Also runs after every programmatic uncheck made on failure, keeping the stored
                // flag false.
                saveIsCheckedBiometricLoginCache(false)
            }
        }
    }

    /**
     * 标记用户是否选中指纹登录选项
     * */
    private fun saveIsCheckedBiometricLoginCache(isChecked: Boolean) {
        // The launch is tied to the activity lifecycle, so a save started while the screen is
        // being destroyed may be cancelled.
        lifecycleScope.launch {
            safeSettingViewModel.saveIsCheckedBiometricLogin(isChecked)
        }
    }

    private fun authFailedAndRetry() {
        Toast.makeText(this, R.string.finger_auth_failed_retry_prompt, Toast.LENGTH_SHORT).show()
    }

    /**
     * 生物识别不可用
     * */
    private fun authFailed(errorCode: Int?, errString: CharSequence?) {
        // The three cancel codes are logged only and show no toast.
        if (errorCode == BiometricPrompt.ERROR_NEGATIVE_BUTTON || errorCode == BiometricPrompt.ERROR_CANCELED || errorCode == BiometricPrompt.ERROR_USER_CANCELED) {
            Log.debug("用户进行了取消操作")
        } else if (errorCode == -1) {
            Log.debug("cipher 初始化失败, 用户的指纹可能发生改变")
        }else {
            Toast.makeText(
                this@SafeSettingActivity,
                when {
                    // Falls back to a generic message when the prompt supplies no error text.
                    errString.isNullOrBlank() -> getString(R.string.finger_auth_failed_prompt)
                    else -> errString
                }, Toast.LENGTH_SHORT
            ).show()
        }
        // Every branch ends by unchecking the box, which through the listener stores false.
        binding.cbFinger.isChecked = false
    }
}
