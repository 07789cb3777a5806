/*
 * Shows the update-available dialog for the version held in mUpdate and reports the no-update and
 * error outcomes to an optional callback. The positive button dismisses the dialog and calls
 * sendDownloadRequest. The negative button is offered only when the update is not forced; it
 * dismisses the dialog, calls sendUserCancel and then notifies onCancelUpdate. A forced update
 * also shows a toast alongside the dialog. noUpdate and updateError show nothing and return null
 * after notifying the callback.
 */
package com.torderel.minicashbox.updater

import android.app.Activity
import android.app.Dialog
import android.view.View
import com.torderel.minicashbox.R
import com.torderel.minicashbox.ui.dialog.AppUpdateDialog
import com.torderel.minicashbox.utils.AlertUtil

class AppNeedUpdaterCreator : BaseNeedUpdaterCreator() {

    interface IAppNeedUpdaterCreatorCallback {
        fun onCancelUpdate()
        fun onNoUpdate()
        fun onUpdateError(e: Throwable?)
    }

    private var mAppNeedUpdaterCreatorCallback: IAppNeedUpdaterCreatorCallback? = null

    fun setAppNeedUpdaterCreatorCallback(mAppNeedUpdaterCreatorCallback: IAppNeedUpdaterCreatorCallback?) {
        this.mAppNeedUpdaterCreatorCallback = mAppNeedUpdaterCreatorCallback
    }

    /**
     * The dialog is shown before it is returned, so the caller receives an already visible dialog.
     */
    override fun create(activity: Activity): Dialog? {

        return AppUpdateDialog(activity).apply {
            setVersion(activity.getString(R.string.upgrade_dialog_title) + " : " + mUpdate.version)
            setContent(mUpdate.content)

            if (mUpdate.isForce) {
                setNegativeButton(null, false)
                AlertUtil.showToast(activity, R.string.need_to_upgrade_to_login)
            } else {
                setNegativeButton(View.OnClickListener { view ->
                    this.dismiss()
                    // sendUserCancel runs before the callback, so the base class records the
                    // cancel before the caller reacts to it.
                    sendUserCancel()
                    mAppNeedUpdaterCreatorCallback?.onCancelUpdate()
                })
            }

            setPositiveButton(View.OnClickListener { view ->
                this.dismiss()
                sendDownloadRequest()
            })
            show()
        }
    }

    override fun noUpdate(activity: Activity?): Dialog? {
        mAppNeedUpdaterCreatorCallback?.onNoUpdate()
        return null
    }

    override fun updateError(activity: Activity?, e: Throwable?): Dialog? {
        mAppNeedUpdaterCreatorCallback?.onUpdateError(e)
        return null
    }
}
