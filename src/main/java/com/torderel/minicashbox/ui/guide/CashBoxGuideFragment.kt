/*
 * Shows the startup guide. It waits for non-null ad data from the activity-scoped GuideViewModel
 * and looks up the last login account. Depending on that account, it either hands control back to
 * the host activity through IGuideCallBack or swaps in a splash fragment picked by the data's
 * sdkFlag. Collection is tied to the view lifecycle, so it starts in onViewCreated and stops once
 * the view is destroyed.
 */
package com.torderel.minicashbox.ui.guide

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.torderel.cashbox_net_lib.response.guide.AdvertiseResponseV2
import com.torderel.commonlib.logger.Log
import com.torderel.minicashbox.R
import com.torderel.minicashbox.databinding.FragmentCashboxGuideBinding
import com.torderel.minicashbox.viewmodels.AppPermissionViewModel
import com.torderel.minicashbox.viewmodels.CountlyViewModel
import com.torderel.minicashbox.viewmodels.GuideViewModel
import com.torderel.minicashbox.viewmodels.LoginViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * @description 引导页的 Fragment 容器
 */
@AndroidEntryPoint
class CashBoxGuideFragment : Hilt_CashBoxGuideFragment() {
    /**
     * Only valid between onCreateView and onDestroyView; outside that window it is null.
     */
    private var binding: FragmentCashboxGuideBinding? = null

    private val appPermissionViewModel: AppPermissionViewModel by viewModels()
    /**
     * Scoped to the activity, so this fragment reads the same ad data as other users of that
     * activity, while the remaining view models are scoped to this fragment.
     */
    private val guideViewModel: GuideViewModel by activityViewModels()
    private val countlyViewModel: CountlyViewModel by viewModels()

    internal val loginViewModel: LoginViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentCashboxGuideBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        // Cleared before super so the fragment keeps no reference to a destroyed view.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initFlow()
    }

    /**
     * @description 开屏页面切换的监听, 切换页面
     */
    private fun initFlow() {
        // Equal repeated ad data is dropped and the empty start value waits. The inner launch lets onEach return at once, so a
        // later emission may start before an earlier one finishes.
        guideViewModel.adInfoDataV2Flow.filterNotNull().onEach { value ->
            lifecycleScope.launch {
                val lastLoginAccount = loginViewModel.loadLastLoginAccount()
                // 没有上次登录账号或为指定账号时, 直接进入下一步
                if (lastLoginAccount.isNullOrBlank() || lastLoginAccount == "13900000000") {
                    (activity as? IGuideCallBack)?.continueNextStep()
                } else {
                    // Reached only for a non-blank account other than the one listed above.
                    changeFragmentPage(value)
                }
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * @description 根据 sdk 的标识, 打开对应的开屏页面
     * @param data 闪屏页的数据
     */
    private fun changeFragmentPage(data: AdvertiseResponseV2.Data) {
        // For example, "cashbox" yields SelfGuideFragment. "gdt" or "lr" yields the Tencent splash
        // only when both device-info and location permissions are granted. "lr" with location
        // denied logs, reports openSplash(false) and yields FirstGuideFragment. Any other flag
        // yields null.
        val nextFragment: Fragment? = when (data.sdkFlag) {
            "cashbox" -> {
                Log.debug("开屏页打开内部广告, 广告id : ${data.moduleId}")
                countlyViewModel.openSplash(false)
                guideViewModel.saveAdInfoLoadTimeCache(data.moduleId)
                SelfGuideFragment.newInstance(data.imgUrl, data.skipUrl)
            }
            "gdt", "lr" -> if (appPermissionViewModel.checkDeviceInfoPermissionGranted() && appPermissionViewModel.checkLocationPermissionGranted()) {
                    countlyViewModel.openSplash(true)
                    TencentGdtAdSplashFragment.newInstance(data.androidAdPlacementId)
                } else {
                    Log.debug("开屏页需要打开sdk广告, 由于权限未开启, 无法打开, 显示首次加载页面.")
                    countlyViewModel.openSplash(false)
                    FirstGuideFragment.newInstance()
                }
            else -> {
                Log.debug("开屏页打开未知的 sdkFlag : ${data.sdkFlag}")
                null
            }
        }
        // This runs inside a coroutine from the fragment's lifecycleScope, so the fragment may
        // already be detached; the check keeps requireActivity from throwing.
        if (isAdded) {
            nextFragment?.let {
                // Replaces inner_guide_fl through the activity's manager and pushes to the back
                // stack. commitAllowingStateLoss still commits after state is saved. A null choice
                // falls through to continueNextStep.
                requireActivity().supportFragmentManager.beginTransaction().apply {
                    replace(R.id.inner_guide_fl, it)
                    addToBackStack(null)
                }.commitAllowingStateLoss()
            } ?: (activity as? IGuideCallBack)?.continueNextStep()
        }
    }
}
