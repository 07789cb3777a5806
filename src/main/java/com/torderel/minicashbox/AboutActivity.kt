/*
 * Builds the About screen. It shows the installed version name and links each row to its action:
 * an update check, the permission and safety settings screens, clearing app data, dialing the
 * service number, or opening the registration-lookup page. onCreate inflates the binding first,
 * because every later step reads it. It then attaches click listeners, observes the agreement
 * LiveData, and finally asks LoginViewModel for the agreement address. The agreement row only
 * becomes clickable once that LiveData has emitted.
 */
package com.torderel.minicashbox

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.torderel.cashbox_net_lib.response.agreement.LoginAgreementResponse
import com.torderel.commonlib.logger.Log
import com.torderel.commonlib.network.response.ApiSuccessResponse
import com.torderel.minicashbox.databinding.ActivityAboutBinding
import com.torderel.minicashbox.http.model.CheckClientVersionResponse
import com.torderel.minicashbox.ui.CustomDialog
import com.torderel.minicashbox.ui.permissionsetting.PermissionSettingActivity
import com.torderel.minicashbox.ui.safesetting.SafeSettingActivity
import com.torderel.minicashbox.utils.AlertUtil
import com.torderel.minicashbox.utils.UrlConstants
import com.torderel.minicashbox.utils.web.WebUtils
import com.torderel.minicashbox.viewmodels.AppUpdateViewModel
import com.torderel.minicashbox.viewmodels.LoginViewModel
import com.torderel.openplatform.util.DeviceUtil
import com.torderel.openplatform.util.FileUtil
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.torderel.minicashbox.utils.DialogHelper

@AndroidEntryPoint
class AboutActivity : Hilt_AboutActivity() {
    private lateinit var binding: ActivityAboutBinding

    private val updateViewModel: AppUpdateViewModel by viewModels()
    private val loginViewModel: LoginViewModel by viewModels()

    companion object {
        // Opened through WebUtils by the registration-lookup row.
        const val COUNTRY_REGISTRATION_URL = "https://beian.miit.gov.cn/"

        fun navigate(context: Context) {
            val intent = Intent(context, AboutActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAboutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        bindListener()
        initLiveData()
        initData()
    }

    private fun initLiveData() {
        // Each emission replaces the agreement row's click listener, so the newest result wins. A
        // failed response, an empty data list or a null agreementUrl all fall back to
        // UrlConstants.readAgreeUrl().
        loginViewModel.agreementLiveData.observe(this) { it ->
            val response = (it as? ApiSuccessResponse<LoginAgreementResponse>)?.body()
            val agreementUrl = response?.data?.firstOrNull()?.agreementUrl
                ?: UrlConstants.readAgreeUrl()
            binding.viewAgreement.setOnClickListener {
                WebUtils.navigateToH5PageByTordeRelOrHttp(agreementUrl, this@AboutActivity)
            }
        }
    }

    private fun initData() {
        // 版本
        val curVersionName = getString(
            R.string.cur_version_name,
            DeviceUtil.getAppVersionName(this)
        )
        // The version name is substituted into the cur_version_name format string.
        binding.tvCurVersionName.text = curVersionName

        // 请求用户协议地址
        loginViewModel.requestLoginAgreement()
    }

    private fun bindListener() {
        // 检查更新
        binding.viewVersion.setOnClickListener {
            checkUpdate()
        }

        // 权限设置
        binding.viewPermission.setOnClickListener {
            PermissionSettingActivity.navigate(this)
        }

        // 安全设置
        binding.viewSafe.setOnClickListener {
            SafeSettingActivity.navigate(this)
        }

        // 清除数据
        binding.viewClearData.setOnClickListener {
            clearAppData()
        }

        // 客服电话
        binding.viewPhone.setOnClickListener {
            // ACTION_DIAL only opens the dialer with the number filled in, so no call-phone
            // permission is needed.
            val uri: Uri = Uri.parse(getString(R.string.call_server_uri))
            val intent = Intent(Intent.ACTION_DIAL, uri)
            startActivity(intent)
        }

        // 备案查询
        binding.viewCountryRegistration.setOnClickListener {
            WebUtils.navigateToH5PageByTordeRelOrHttp(COUNTRY_REGISTRATION_URL, this)
        }
    }

    private fun checkUpdate() {
        // A fresh listener is installed on every click before the check starts, replacing the one
        // from any earlier click.
        updateViewModel.setOnCheckUpdateListener(object :
            AppUpdateViewModel.OnCheckUpdateListener {
            override fun onStart() {
                buildProgressDialog(getString(R.string.waiting))
            }

            override fun onSuccess(response: CheckClientVersionResponse?) {
                updateVersionText(response)
            }

            override fun onFailed(response: CheckClientVersionResponse?) {
                updateVersionText(response)
            }

            private fun updateVersionText(response: CheckClientVersionResponse?) {
                // A null data block or a force value of "0" shows the already-latest text. Any
                // other force value shows the offered version: with force "1" and version "2.3",
                // has_update_version is filled with "2.3", and a null version is filled with an
                // empty string.
                if (response?.data == null) {
                    binding.tvVersionContent.text = getString(R.string.use_last_version)
                } else {
                    val data = response.data
                    if ("0" == data?.force) {
                        binding.tvVersionContent.text = getString(R.string.use_last_version)
                    } else {
                        val version = response.data?.version ?: ""
                        binding.tvVersionContent.text =
                            getString(R.string.has_update_version, version)
                    }
                }
            }

            override fun onFinish() {
                dismissProgressDialog()
            }

            override fun onException(code: Int, msg: String?) {
                // A network exception only shows a toast and leaves the version text as it was.
                displayToast(R.string.net_error)
            }

        })
        updateViewModel.checkUpdate()
    }

    /**
     * Asks for confirmation before deleting anything. The positive button runs the cleanup in
     * lifecycleScope, so the coroutine is cancelled if the activity is destroyed.
     */
    private fun clearAppData() {
        val customDialog = CustomDialog(activity)
        customDialog.setContent(R.string.clear_data_tip)

        customDialog.setPositiveButton(object : View.OnClickListener {
            // Kept on the listener so the coroutine can dismiss the same progress dialog after the
            // cleanup.
            var mDialog: ProgressDialog? = null

            override fun onClick(v: View) {
                // 关闭弹框
                DialogHelper.dismiss(customDialog)
                // 启动协程
                lifecycleScope.launch {
                    // The progress dialog is created on the main thread, before the switch to the
                    // IO dispatcher.
                    mDialog = AlertUtil.buildProgressDialog(activity, false)
                    // 在IO线程中执行
                    withContext(Dispatchers.IO) {
                        // 清空目录
                        try {
                            // Any Throwable from the cleanup is logged and swallowed, so execution
                            // always reaches the progress dialog's dismiss.
                            FileUtil.cleanApplicationData(this@AboutActivity)
                        } catch (e: Throwable) {
                            Log.error(e, e.message)
                        }
                    }
                    // 清空后进度框消失
                    mDialog?.dismiss()
                }
            }
        })
        // Cancelling only closes the confirmation dialog; no data is touched.
        customDialog.setNegativeButton {
            DialogHelper.dismiss(customDialog)
        }
        DialogHelper.show(customDialog)
    }
}
