/*
 * Checks and requests the storage-write and camera permissions together for FourElementActivity
 * before an ID scan. requestCameraWithPermissionCheck calls requestCamera at once when both are
 * held, otherwise it asks with request code 3. The activity forwards the answer to
 * onRequestPermissionsResult, which calls requestCamera when all are granted and
 * requestCameraFailed otherwise.
 */
package com.torderel.minicashbox.business.s0trading;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class FourElementActivityPermissionsDispatcher {
  private static final int REQUEST_REQUESTCAMERA = 3;

  private static final String[] PERMISSION_REQUESTCAMERA = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};

  private FourElementActivityPermissionsDispatcher() {
  }

  public static void requestCameraWithPermissionCheck(@NonNull FourElementActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_REQUESTCAMERA)) {
      target.requestCamera();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_REQUESTCAMERA, REQUEST_REQUESTCAMERA);
    }
  }

  public static void onRequestPermissionsResult(@NonNull FourElementActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_REQUESTCAMERA:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.requestCamera();
        } else {
          target.requestCameraFailed();
        }
        break;
      // Answers for other request codes are ignored here.
      default:
        break;
    }
  }
}
