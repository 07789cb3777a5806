/*
 * Watches for screenshots and, when one is taken while a cached user exists, briefly shows a
 * floating view on the last resumed activity that opens a feedback web page. The detector is
 * subscribed once in init and delivers on the main thread, while onActivityResumed supplies the
 * target activity through a weak reference. The view sits at the end edge, vertically centred, and
 * goes away after a fixed delay or on click.
 */
package com.torderel.minicashbox.lifecycle.activitylifecallback

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.torderel.commonlib.logger.Log
import com.torderel.minicashbox.R
import com.torderel.minicashbox.screen.RxScreenshotDetector
import com.torderel.minicashbox.utils.UrlConstants
import com.torderel.minicashbox.utils.web.WebUtils
import com.torderel.openplatform.box.CashBoxContext
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.File
import java.io.FileDescriptor
import java.io.FileOutputStream
import java.lang.ref.WeakReference

/**
 * The subscription's Disposable is discarded in init, which this annotation keeps lint from
 * flagging.
 */
@SuppressLint("CheckResult")
class ScreenLifeCallback(private val context: Context) : Application.ActivityLifecycleCallbacks {

    companion object {
        // 展示时长
        private const val SHOW_TIME_SECOND = 3000
    }

    /**
     * This is replaced on every resume and never cleared here. Being weak, it yields null once the
     * activity is collected, and in that case the screenshot is ignored.
     */
    private var activityRef: WeakReference<Activity>? = null

    init {
        RxScreenshotDetector.start(context)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Screenshots taken while no user is cached produce no view.
                if (CashBoxContext.getsInstance().cacheUser == null) {
                    return@subscribe
                }
                activityRef?.get()?.run {
                    // 将View添加到Activity中
                    addScreenViewToRoot(this)
                }
            }, {
                Log.debug("截图监听异常 : $it")
            })
    }

    private fun saveFile(uri: Uri) {
        val fileDescriptor: FileDescriptor =
            context.contentResolver.openFileDescriptor(uri, "r")?.fileDescriptor ?: return
        val file =
            File(
                context.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                "${System.currentTimeMillis()}.png"
            )
        FileOutputStream(file).also {
            val result = BitmapFactory.decodeFileDescriptor(fileDescriptor)
                .compress(Bitmap.CompressFormat.PNG, 100, it)
            Log.debug("图片保存结果 : $result")
        }
    }

    private fun addScreenViewToRoot(activity: Activity) {
        val decorView = activity.window.decorView
        // The view is attached to the content FrameLayout, so the activity's own layout hierarchy
        // is left as it is.
        val root = decorView.findViewById<FrameLayout>(android.R.id.content)
        // 初始化View
        val view = View.inflate(activity, R.layout.screen_view, null)
        val layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).also {
            // 方向设置
            it.gravity = Gravity.END or Gravity.CENTER_VERTICAL
        }
        root.addView(view, layoutParams)
        view.setOnClickListener {
            root.removeView(view)
            // 跳转到H5
            val url = UrlConstants.feedBack()
            WebUtils.navigateToH5Page(url, activity)
        }
        // SHOW_TIME_SECOND is passed as milliseconds, so the view is removed 3000 ms after being
        // added unless a click removed it first.
        view.postDelayed({
            // 将展示的View移除
            root.removeView(view)
        }, SHOW_TIME_SECOND.toLong())
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

    }

    override fun onActivityStarted(activity: Activity) {

    }

    override fun onActivityResumed(activity: Activity) {
        // Only resumed activities are tracked, so a screenshot targets whichever activity resumed
        // last.
        activityRef = WeakReference(activity)
    }

    override fun onActivityPaused(activity: Activity) {

    }

    override fun onActivityStopped(activity: Activity) {

    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onActivityDestroyed(activity: Activity) {
    }
}
