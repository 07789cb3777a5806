/*
 * Runs the guide screen shown before login. On creation it reads whether the user agreed to the
 * privacy protocol. Only if they agreed does it initialize the app SDKs and, once ad info arrives
 * through the flow, the ad SDK. The same flag picks the first screen of the guide navigation graph
 * and is passed to statistics startup. Guide fragments call continueNextStep through
 * IGuideCallBack, which opens the biometric or default login screen and then finishes this
 * activity.
 */
package com.torderel.minicashbox.ui.guide

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.biometric.BiometricManager
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import com.torderel.cashbox_net_lib.response.guide.AdvertiseResponseV2
import com.torderel.commonlib.logger.Log
import com.torderel.minicashbox.BiometricLoginActivity
import com.torderel.minicashbox.CashBoxApplication
import com.torderel.minicashbox.LoginActivity
import com.torderel.minicashbox.R
import com.torderel.minicashbox.databinding.ActivityGuideBinding
import com.torderel.minicashbox.viewmodels.AdvertiseViewModel
import com.torderel.minicashbox.viewmodels.BiometricViewModel
import com.torderel.minicashbox.viewmodels.CountlyViewModel
import com.torderel.minicashbox.viewmodels.GuideViewModel
import com.torderel.minicashbox.viewmodels.PrivacyProtocolViewModel
import com.torderel.minicashbox.viewmodels.SafeSettingViewModel
import com.torderel.minicashbox.viewmodels.loadIsCheckedBiometricLogin
import com.torderel.minicashbox.viewmodels.area.AccountAreaViewModel
import com.torderel.minicashbox.viewmodels.area.HomePageAreaViewModel
import com.torderel.minicashbox.viewmodels.area.HomePayAreaViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@AndroidEntryPoint
class GuideActivity : Hilt_GuideActivity(), IGuideCallBack {

    /**
     * Assigned in onCreate before setContentView; any earlier access throws.
     */
    private lateinit var binding: ActivityGuideBinding

    private val privacyProtocolViewModel by viewModels<PrivacyProtocolViewModel>()
    private val guideViewModel by viewModels<GuideViewModel>()
    private val safeViewModel by viewModels<SafeSettingViewModel>()

    /**
     * 指纹解锁
     */
    private val biometricViewModel by viewModels<BiometricViewModel>()
    private val homePagerAreaViewModel by viewModels<HomePageAreaViewModel>()
    private val homePayPageAreaViewModel by viewModels<HomePayAreaViewModel>()
    private val accountAreaViewModel by viewModels<AccountAreaViewModel>()
    private val countlyViewModel by viewModels<CountlyViewModel>()
    private val advertiseViewModel by viewModels<AdvertiseViewModel>()


    /**
     * Agreement is read again when ad data arrives, not taken from onCreate, so the ad SDK is set
     * up only if the user has agreed by then; data is passed on unchanged.
     */
    private suspend fun checkGdtAdInitSdk(data: AdvertiseResponseV2.Data?) {
        val privacyProtocolIsAgreed = privacyProtocolViewModel.loadUserIsAgreePrivacyProtocol()
        if (privacyProtocolIsAgreed) {
            // 已同意隐私协议，初始化广点通广告sdk
            advertiseViewModel.initGdtAdSdk(data)
        }
    }

    private fun initFlow() {
        guideViewModel
            .adInfoDataV2Flow
            .onEach { data ->
                val sdkFlag = data?.sdkFlag
                // A null item or null sdkFlag is skipped. Only the three listed flags reach
                // checkGdtAdInitSdk; any other value, such as an empty string, does nothing.
                if (data != null && sdkFlag != null) {
                    when (sdkFlag) {
                        "lr", "gdt", "sdk_flag_ad_un_know" -> {
                            checkGdtAdInitSdk(data)
                        }

                        else -> {}
                    }
                }
            }
            .launchIn(lifecycleScope)
    }

    /**
     * 先检查是否同意隐私协议，
     * + 若同意隐私协议，则初始化SDK，
     * + 否则不做任何操作。
     */
    private suspend fun prepareCheckInitSdk() {
        val privacyProtocolIsAgreed = privacyProtocolViewModel.loadUserIsAgreePrivacyProtocol()
        if (privacyProtocolIsAgreed) {
            (application as? CashBoxApplication)?.initSdkAfterAgreePrivacyProtocol()
        }
    }

    /**
     * 进入到登录页
     */
    override fun continueNextStep() {
        //判断系统是否开启了指纹
        if (biometricViewModel.canAuthenticate(this) == BiometricManager.BIOMETRIC_SUCCESS) {
            Log.debug("系统开启了指纹")
            // The app-level biometric setting is read in a coroutine, so finish runs inside it
            // after startActivity or navigateTo, never before.
            lifecycleScope.launch {
                // app是否开启了指纹登录
                val appIsOpenFingerIdentify = safeViewModel.loadIsCheckedBiometricLogin()
                if (appIsOpenFingerIdentify) {
                    val intent = Intent(this@GuideActivity, BiometricLoginActivity::class.java)
                    Log.debug("跳转指纹登录页")
                    startActivity(intent)
                } else {
                    Log.debug("跳转默认登录页")
                    LoginActivity.navigateTo(this@GuideActivity)
                }
                // Both branches finish here, so the guide screen closes whichever login screen
                // opens.
                finish()
            }
        } else {
            Log.debug("系统没有开启指纹, 跳转默认登录页")
            LoginActivity.navigateTo(this)
            finish()
            // Only the no-biometric path sets the fade transition; the coroutine path keeps the
            // default animation.
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityGuideBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initFlow()
        // The steps run in order: SDK init, a fresh agreement read, graph setup, statistics, then
        // graph assignment.
        lifecycleScope.launch {
            prepareCheckInitSdk()
            // 隐私协议, 是否同意,
            val privacyProtocolIsAgreed = privacyProtocolViewModel.loadUserIsAgreePrivacyProtocol()

            val hostFragment =
                supportFragmentManager.findFragmentById(R.id.guide_fragment) as? NavHostFragment
            // Without the nav host the graph can't be set, so the user goes straight to login and
            // the coroutine stops.
            if (hostFragment == null) {
                LoginActivity.navigateTo(this@GuideActivity)
                finish()
                return@launch
            }
            val navGraph = hostFragment.navController
                .navInflater
                .inflate(R.navigation.nav_guide).apply {
                    // Agreed means cashBoxGuideFragment; not agreed means privacyProtocolFragment.
                    // This must be set before the graph is assigned.
                    setStartDestination(
                        if (privacyProtocolIsAgreed) {
                            R.id.cashBoxGuideFragment
                        } else {
                            R.id.privacyProtocolFragment
                        }
                    )
                }


            // The negated flag means a user who has not agreed reports true to appStart.
            val packageName = packageName
            // 启动统计
            countlyViewModel.appStart(!privacyProtocolIsAgreed, packageName)
            // Assigning the graph here, after the start destination is set, makes the nav host
            // show the chosen fragment.
            hostFragment.navController.graph = navGraph
        }

        // Called outside the coroutine, so the request can start before the agreement check
        // finishes. Its result reaches the collector registered in initFlow.
        guideViewModel.requestGuideAdInfoV2()

        // Each of the three area view models saves true for its float-ad cache every time this
        // activity is created.
        homePagerAreaViewModel.saveIsNeedShowFloatAdCache(true)
        homePayPageAreaViewModel.saveIsNeedShowFloatAdCache(true)
        accountAreaViewModel.saveIsNeedShowFloatAdCache(true)
    }

    companion object {
        /**
         * JvmStatic exposes navigate as a static method to Java callers. It starts the activity
         * with a plain intent and no flags.
         */
        @JvmStatic
        fun navigate(context: Context) {
            context.startActivity(Intent(context, GuideActivity::class.java))
        }
    }
}
