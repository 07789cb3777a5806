/*
 * Builds the download listener for an app update: when an activity is given, a progress dialog is
 * shown at once, and the listener then forwards download start, progress, error and completion to
 * that dialog and to an optional caller callback. The listener closes over the dialog, the file
 * size and the activity, so each create call yields its own listener. Forced updates get a dialog
 * with no cancel button. Otherwise cancelling dismisses the dialog and calls
 * sendUserCancelDownload.
 */
package com.torderel.minicashbox.updater

import android.app.Activity
import android.view.View
import android.widget.Toast
import com.torderel.commonlib.logger.Log
import com.torderel.minicashbox.R
import com.torderel.minicashbox.ui.dialog.AppUpdateProgressDialog
import com.torderel.minicashbox.utils.DialogHelper
import java.io.File

class AppDownloadUpdateCreator : BaseDownloadUpdateCreator() {

    /**
     * Every callback method has an empty default body, so implementers override only the events
     * they need.
     */
    interface IAppDownloadUpdateCreatorCallBack {
        fun onDownloadStart() { }
        fun onDownloadComplete(file: File?) { }
        fun onDownloadError(e: Throwable?) { }
    }

    /**
     * Read at each event rather than captured in create, so reassigning it also affects listeners
     * already created.
     */
    var appDownloadUpdateCreatorCallBack: IAppDownloadUpdateCreatorCallBack? = null

    override fun create(update: UpdateInfo, activity: Activity?): DownloadListener {

        // Used only as the total shown when the download starts; later progress uses the total the
        // downloader reports.
        val fileSize = update.fileSize.toLong()

        // With no activity there is no dialog, and every dlg call below is skipped by the safe
        // call.
        val dlg = if (activity != null) {
            AppUpdateProgressDialog(activity).apply {
                setVersion(activity.getString(R.string.app_update_dialog_progress_version, update.version))
                if (update.isForce) {
                    setNegativeButton(null, false)
                } else {
                    setNegativeButton(View.OnClickListener { _ ->
                        dismiss()
                        sendUserCancelDownload()
                    }, true)
                }
                show()
            }
        } else null

        return object : DownloadListener {
            override fun onDownloadStart() {
                dlg?.updateSize(0, fileSize)
                appDownloadUpdateCreatorCallBack?.onDownloadStart()
            }

            override fun onDownloadProgress(downloaded: Long, total: Long) {
                // Percentage for the log only, e.g. 512 downloaded of 2048 total gives 25.
                val progress = (downloaded * 100.0f / total).toInt()
                Log.debug("下载进度: $progress")

                dlg?.updateSize(downloaded, total)
            }

            override fun onDownloadError(e: Throwable?) {
                DialogHelper.dismiss(dlg)
                // The toast needs a context, so it is shown only when an activity was given; the
                // callback is told about the error either way.
                if (activity != null) {
                    Toast.makeText(activity.applicationContext, R.string.download_failture_tip, Toast.LENGTH_SHORT).show()
                }

                appDownloadUpdateCreatorCallBack?.onDownloadError(e)
            }

            override fun onDownloadComplete(file: File?) {
                Log.debug("文件下载的目录 : ${file?.absolutePath}")
                DialogHelper.dismiss(dlg)
                appDownloadUpdateCreatorCallBack?.onDownloadComplete(file)
            }

        }
    }

}
