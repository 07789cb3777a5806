/*
 * Gates SwipeTradeActivity.requestLocation behind coarse and fine location.
 * requestLocationWithPermissionCheck calls it at once when both are held and otherwise asks the
 * system with request code 15. The activity's permission-result callback must pass its arguments
 * to onRequestPermissionsResult, which calls requestLocation only when the grant results verify,
 * so a denial just skips it.
 */
package com.torderel.minicashbox;

import android.Manifest;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class SwipeTradeActivityPermissionsDispatcher {

    private static final int REQUEST_REQUESTLOCATION = 15;

    private static final String[] PERMISSION_REQUESTLOCATION = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};

    private SwipeTradeActivityPermissionsDispatcher() {
    }

    public static void onRequestPermissionsResult(@NonNull SwipeTradeActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_REQUESTLOCATION:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.requestLocation();
                }
                break;
            default:
                break;
        }
    }

    public static void requestLocationWithPermissionCheck(@NonNull SwipeTradeActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_REQUESTLOCATION)) {
            target.requestLocation();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_REQUESTLOCATION, REQUEST_REQUESTLOCATION);
        }
    }
}
