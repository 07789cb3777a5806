/*
 * Collects showPermissionDialogFlow and ignores false values. On each true value it builds and
 * shows a notification permission dialog, then records the show time. Close only dismisses the
 * dialog, while open dismisses it and then sends the user to the system notification settings.
 */
package com.torderel.minicashbox

import com.torderel.minicashbox.HomeActivity.NormalType
import com.torderel.minicashbox.ui.dialog.NotificationPushPermissionDialog
import com.torderel.minicashbox.utils.DialogHelper

/**
 * 检查是否显示通知权限弹窗
 */
internal suspend fun HomeActivity.checkNotificationDialogShow(type: NormalType) {
    notificationViewModel.showPermissionDialogFlow.collect {
        if (!it) {
            return@collect
        }
        // A fresh dialog and callback are created for every true emission.
        val dialog1 = NotificationPushPermissionDialog(this)
        dialog1.dialogCallBack = object : NotificationPushPermissionDialog.IDialogCallBack {
            override fun onClickClose() {
                DialogHelper.dismiss(dialog1)
            }

            override fun onClickOpen() {
                DialogHelper.dismiss(dialog1)
                type.navigateToSystemNotification()
            }

        }
        DialogHelper.show(dialog1)
        // Saved right after showing, not when the user closes it.
        notificationViewModel.savePermissionDialogLastTimeShow()
    }
}
