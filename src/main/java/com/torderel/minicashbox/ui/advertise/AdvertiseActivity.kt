/*
 * Full-screen host that reads the stored splash-ad data from GuideViewModel in a lifecycle-bound
 * coroutine. It then either mounts TencentGdtAdSplashFragment in its container or finishes. The
 * IGuideCallBack hook continueNextStep also finishes it, which returns control to the screen that
 * called navigate.
 */
package com.torderel.minicashbox.ui.advertise

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.torderel.minicashbox.databinding.ActivityAdvertiseBinding
import com.torderel.minicashbox.ui.guide.IGuideCallBack
import com.torderel.minicashbox.ui.guide.TencentGdtAdSplashFragment
import com.torderel.minicashbox.viewmodels.GuideViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * 回到前台时再次展示的开屏广告页: shows the cached splash ad's SDK splash and closes when it ends;
 * without a cached SDK ad it closes at once.
 */
@AndroidEntryPoint
class AdvertiseActivity : Hilt_AdvertiseActivity(), IGuideCallBack {

    companion object {
        fun navigate(activity: Activity) {
            activity.startActivity(Intent(activity, AdvertiseActivity::class.java))
        }
    }

    private val guideViewModel: GuideViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityAdvertiseBinding.inflate(layoutInflater)
        setContentView(binding.root)
        lifecycleScope.launch {
            val data = guideViewModel.loadSplashAdLoadData()
            val placementId = data?.androidAdPlacementId
            // Null data makes both comparisons false. An sdkFlag of "lr" with a blank placement id
            // also goes to finish.
            if ((data?.sdkFlag == "gdt" || data?.sdkFlag == "lr") && !placementId.isNullOrBlank()) {
                // commitAllowingStateLoss lets the transaction go through even if the result
                // arrives after the activity state was saved, where commit would throw.
                supportFragmentManager.beginTransaction()
                    .replace(binding.fcvContainer.id, TencentGdtAdSplashFragment.newInstance(placementId))
                    .commitAllowingStateLoss()
            } else {
                finish()
            }
        }
    }

    override fun continueNextStep() {
        finish()
    }
}
