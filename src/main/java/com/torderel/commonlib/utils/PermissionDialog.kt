@file:JvmName("PermissionDialogExt")

package com.torderel.commonlib.utils

import android.app.Activity

/**
 * The Kotlin forms of the PermissionDialogKt dialogs that Kotlin callers use.
 */
fun showAudioAndPhonePermissionDialog(activity: Activity, onSuccessCallBack: () -> Unit) =
    PermissionDialogKt.showAudioAndPhonePermissionDialog(activity, onSuccessCallBack)

fun showAudioPermissionDialog(activity: Activity, onSuccessCallBack: () -> Unit) =
    PermissionDialogKt.showAudioPermissionDialog(activity, onSuccessCallBack)

fun showCameraPermissionDialog(activity: Activity, onSuccessCallBack: () -> Unit) =
    PermissionDialogKt.showCameraPermissionDialog(activity, onSuccessCallBack)
