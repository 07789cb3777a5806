/*
 * Gates BoxUpdateScanActivity.requestLocation behind the fine location permission.
 * requestLocationWithPermissionCheck calls it directly when the permission is already granted, and
 * otherwise asks the system with request code 2. The activity must forward its permission results
 * to onRequestPermissionsResult, which then calls requestLocation or requestLocationFailed.
 */
package com.torderel.minicashbox;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class BoxUpdateScanActivityPermissionsDispatcher {
    private static final int REQUEST_REQUESTLOCATION = 2;

    private static final String[] PERMISSION_REQUESTLOCATION = new String[] {"android.permission.ACCESS_FINE_LOCATION"};

    private BoxUpdateScanActivityPermissionsDispatcher() {
    }

    /**
     * Other request codes are ignored; a denial in grantResults leads to requestLocationFailed.
     */
    public static void onRequestPermissionsResult(@NonNull BoxUpdateScanActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_REQUESTLOCATION:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.requestLocation();
                } else {
                    target.requestLocationFailed();
                }
                break;
            default:
                break;
        }
    }

    public static void requestLocationWithPermissionCheck(@NonNull BoxUpdateScanActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_REQUESTLOCATION)) {
            target.requestLocation();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_REQUESTLOCATION, REQUEST_REQUESTLOCATION);
        }
    }
}
