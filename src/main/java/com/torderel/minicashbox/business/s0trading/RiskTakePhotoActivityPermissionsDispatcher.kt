@file:JvmName("RiskTakePhotoActivityPermissionsDispatcher")

package com.torderel.minicashbox.business.s0trading

import androidx.core.app.ActivityCompat
import java.lang.ref.WeakReference
import permissions.dispatcher.GrantableRequest
import permissions.dispatcher.PermissionUtils

/**
 * Permission gate for RiskTakePhotoActivity: requestCameraWithPermissionCheck runs requestCamera
 * at once if the camera is granted, otherwise asks the system and resumes in
 * onRequestPermissionsResult with the argument it was given.
 */
private const val REQUEST_REQUESTCAMERA: Int = 0

private val PERMISSION_REQUESTCAMERA: Array<String> = arrayOf("android.permission.CAMERA")

/**
 * The pending call keeps the bankCardVertical argument until the user answers the prompt.
 */
private var PENDING_REQUESTCAMERA: GrantableRequest? = null

fun RiskTakePhotoActivity.requestCameraWithPermissionCheck(bankCardVertical: Boolean) {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_REQUESTCAMERA)) {
        requestCamera(bankCardVertical)
    } else {
        PENDING_REQUESTCAMERA = RiskTakePhotoActivityRequestCameraPermissionRequest(this, bankCardVertical)
        ActivityCompat.requestPermissions(this, PERMISSION_REQUESTCAMERA, REQUEST_REQUESTCAMERA)
    }
}

/**
 * Must be forwarded from the activity's own permission result callback; other codes are ignored.
 */
fun RiskTakePhotoActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_REQUESTCAMERA -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                PENDING_REQUESTCAMERA?.grant()
            } else {
                requestCameraFailed()
            }
            PENDING_REQUESTCAMERA = null
        }
    }
}

private class RiskTakePhotoActivityRequestCameraPermissionRequest(
    target: RiskTakePhotoActivity,
    private val bankCardVertical: Boolean
) : GrantableRequest {
    private val weakTarget: WeakReference<RiskTakePhotoActivity> = WeakReference(target)

    override fun proceed() {
        val target = weakTarget.get() ?: return
        ActivityCompat.requestPermissions(target, PERMISSION_REQUESTCAMERA, REQUEST_REQUESTCAMERA)
    }

    override fun cancel() {
        val target = weakTarget.get() ?: return
        target.requestCameraFailed()
    }

    override fun grant() {
        val target = weakTarget.get() ?: return
        target.requestCamera(bankCardVertical)
    }
}
