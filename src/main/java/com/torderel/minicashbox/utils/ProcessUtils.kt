/*
 * Finds the current process's name through ActivityManager and compares it with the package name
 * to tell whether code is running in the app's main process.
 */
package com.torderel.minicashbox.utils

import android.app.ActivityManager
import android.app.ActivityManager.RunningAppProcessInfo
import android.content.Context
import android.os.Process
import android.text.TextUtils

object ProcessUtils {
    /**
     * 得到进程名
     */
    fun getProcessName(context: Context): String? {
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        var processName: String? = null
        // Polls every 100 ms and returns only once a non-empty name for this pid is found, so the
        // calling thread waits until then.
        while (true) {
            val runningApps: List<RunningAppProcessInfo>? = am.runningAppProcesses
            if (!runningApps.isNullOrEmpty()) {
                for (proInfo in runningApps) {
                    if (proInfo.pid == Process.myPid()) {
                        processName = proInfo.processName
                        break
                    }
                }
            }
            if (!TextUtils.isEmpty(processName)) {
                return processName
            }
            try {
                Thread.sleep(100)
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 判断是否为主进程
     */
    fun isMainProcess(context: Context?): Boolean {
        return if (null != context) {
            // The main process is named after the package, so com.x returns true and com.x:push
            // returns false.
            context.packageName == getProcessName(context)
        } else false
    }
}
