/*
 * Makes sure PayV2Activity.requestLocation runs only while coarse and fine location access are
 * both held. requestLocationWithPermissionCheck calls it at once if both are already granted.
 * Otherwise it asks the system for them, and the activity must pass the result to
 * onRequestPermissionsResult. That method calls requestLocation on success and
 * showRequestLocationPermissionFailed otherwise.
 */
package com.torderel.minicashbox.ui.pay;

import androidx.core.app.ActivityCompat;

import java.util.Arrays;

import permissions.dispatcher.PermissionUtils;

@SuppressWarnings({"all"})
public final class PayV2ActivityPermissionsDispatcher {
    private static final String[] PERMISSION_REQUESTLOCATION = {"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"};
    // Links the permission request to its result. onRequestPermissionsResult ignores any other
    // request code.
    private static final int REQUEST_REQUESTLOCATION = 6;

    public static final void onRequestPermissionsResult(PayV2Activity payV2Activity, int requestCode, int[] grantResults) {
        if (requestCode == REQUEST_REQUESTLOCATION) {
            if (PermissionUtils.verifyPermissions(Arrays.copyOf(grantResults, grantResults.length))) {
                payV2Activity.requestLocation();
            } else {
                payV2Activity.showRequestLocationPermissionFailed();
            }
        }
    }

    public static final void requestLocationWithPermissionCheck(PayV2Activity payV2Activity) {
        String[] permissions = PERMISSION_REQUESTLOCATION;
        if (PermissionUtils.hasSelfPermissions(payV2Activity, Arrays.copyOf(permissions, permissions.length))) {
            payV2Activity.requestLocation();
        } else {
            ActivityCompat.requestPermissions(payV2Activity, permissions, REQUEST_REQUESTLOCATION);
        }
    }
}
