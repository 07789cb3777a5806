/*
 * Shows the advertise page when the app returns to the foreground after staying in the background
 * longer than a wait time loaded from GuideDataSource. It counts started activities and records
 * when the last one stops. The next start from zero then launches a check on its own
 * main-dispatcher scope.
 */
package com.torderel.minicashbox.lifecycle.activitylifecallback

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.torderel.minicashbox.datasource.local.GuideDataSource
import com.torderel.minicashbox.di.MainDispatcher
import com.torderel.minicashbox.ui.advertise.AdvertiseActivity
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * 腾讯广告CallBack
 */
class TencentAdvertiseLifeCallBack(
    private val dataSource: GuideDataSource,
    @MainDispatcher mainDispatcher: CoroutineDispatcher
) : Application.ActivityLifecycleCallbacks {

    private var activityCount: Int = 0
    private var lastExistTime: Long = 0L
    /**
     * SupervisorJob keeps one failed check from cancelling the scope, so later returns still
     * launch a check.
     */
    private val coroutineScope: CoroutineScope = CoroutineScope(SupervisorJob() + mainDispatcher)

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
        if (activityCount == 0 && lastExistTime != 0L) {
            // 重新回到app
            coroutineScope.launch {
                val waitTime = dataSource.loadReShowWaitTime()
                // A wait time of zero or less turns the page off.
                if (waitTime > 0) {
                    val nowTime = System.currentTimeMillis()
                    // 如果回到前台已经超过限定的时间(分钟)
                    if (nowTime - lastExistTime - waitTime * 60 * 1000 > 0) {
                        startAdvertisePage(activity)
                    }
                }
            }
        }
        activityCount += 1
    }

    private fun startAdvertisePage(activity: Activity) {
        //启动广告页
        AdvertiseActivity.navigate(activity)
        // Passing zero for both animations makes the page appear without a transition.
        activity.overridePendingTransition(0, 0)
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
        activityCount -= 1
        if (activityCount == 0) {
            lastExistTime = System.currentTimeMillis()
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

}
