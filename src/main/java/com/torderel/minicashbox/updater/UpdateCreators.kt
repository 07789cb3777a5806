package com.torderel.minicashbox.updater

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import java.io.File

/**
 * Asks the user about an update: create shows the offer; noUpdate and updateError may return a
 * dialog to show. sendDownloadRequest and sendUserCancel hand the answer back to the builder.
 */
abstract class BaseNeedUpdaterCreator {
    lateinit var mUpdate: UpdateInfo
        internal set
    internal var builder: UpdateBuilder? = null

    abstract fun create(activity: Activity): Dialog?

    open fun noUpdate(activity: Activity?): Dialog? = null

    open fun updateError(activity: Activity?, e: Throwable?): Dialog? = null

    fun sendDownloadRequest() {
        builder?.download(mUpdate)
    }

    fun sendUserCancel() {
        builder?.cancelDownload()
    }
}

/**
 * Shows the download: create returns the listener that the builder reports the download to.
 */
abstract class BaseDownloadUpdateCreator {
    internal var builder: UpdateBuilder? = null

    abstract fun create(update: UpdateInfo, activity: Activity?): DownloadListener

    fun sendUserCancelDownload() {
        builder?.cancelDownload()
    }
}

/**
 * Hands a downloaded APK to the system installer.
 */
open class DefaultUpdateHandler {
    open fun install(context: Context, file: File) {
        val uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
        val intent = Intent(Intent.ACTION_VIEW)
            .setDataAndType(uri, "application/vnd.android.package-archive")
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        context.startActivity(intent)
    }
}
