/*
 * Counts started activities to detect when the app returns from the background, and reports each
 * return through CountlyRepository on the main scope. Start and stop callbacks must arrive in
 * pairs, so the counter is zero only while no activity is started.
 */
package com.torderel.minicashbox.lifecycle.activitylifecallback

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.torderel.commonlib.di.MainScope
import com.torderel.minicashbox.repository.CountlyRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * APP启动计数CallBack
 */
class AppStartLifeCallBack(
    private val countlyRepository: CountlyRepository,
    @MainScope private val mainScope: CoroutineScope
) : Application.ActivityLifecycleCallbacks {

    private var activityCount: Int = 0
    /**
     * This stays 0 until every activity has stopped for the first time, which keeps the first
     * launch from being reported as a return.
     */
    private var lastExistTime: Long = 0L

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
        if (activityCount == 0 && lastExistTime > 0) {
            // 重新回到app
            mainScope.launch {
                countlyRepository.appStart(
                    false,
                    activity.packageName,
                    true
                )
            }
        }
        // The increment comes after the check, so only a start out of the empty state triggers the
        // report.
        activityCount += 1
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
