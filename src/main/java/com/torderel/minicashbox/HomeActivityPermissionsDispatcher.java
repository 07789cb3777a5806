/*
 * Gates HomeActivity's phone-state and storage actions behind runtime permissions. Each
 * ...WithPermissionCheck method calls the activity's action at once if every listed permission is
 * already held. Otherwise it asks the system, tagging the request with a fixed code.
 * onRequestPermissionsResult maps that code back to the action or its ...Failed callback. Phone
 * state checks one permission under code 4, and storage checks read and write external storage
 * under code 5.
 */
package com.torderel.minicashbox;

import androidx.core.app.ActivityCompat;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;
import permissions.dispatcher.PermissionUtils;

public final class HomeActivityPermissionsDispatcher {
    private static final String[] PERMISSION_REQUESTPHONESTATEPERMISSION = {"android.permission.READ_PHONE_STATE"};
    private static final String[] PERMISSION_REQUESTSTORAGEPERMISSION = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
    /**
     * These codes are the only link between a request and its result, so they must stay distinct
     * from each other and from other request codes the activity uses.
     */
    private static final int REQUEST_REQUESTPHONESTATEPERMISSION = 4;
    private static final int REQUEST_REQUESTSTORAGEPERMISSION = 5;

    public static final void requestPhoneStatePermissionWithPermissionCheck(HomeActivity activity) {
        // Throws before any permission work if activity is null; the "<this>" label is the
        // parameter name reported in the exception.
        Intrinsics.checkNotNullParameter(activity, "<this>");
        // If PermissionUtils.hasSelfPermissions returns true, the action runs immediately with no system request; otherwise the
        // outcome arrives later through onRequestPermissionsResult.
        if (PermissionUtils.hasSelfPermissions(activity, Arrays.copyOf(PERMISSION_REQUESTPHONESTATEPERMISSION, PERMISSION_REQUESTPHONESTATEPERMISSION.length))) {
            activity.requestPhoneStatePermission();
        } else {
            ActivityCompat.requestPermissions(activity, PERMISSION_REQUESTPHONESTATEPERMISSION, REQUEST_REQUESTPHONESTATEPERMISSION);
        }
    }

    /**
     * Any other request code is ignored, so results from other requests pass through
     * untouched.
     */
    public static final void onRequestPermissionsResult(HomeActivity activity, int requestCode, int[] grantResults) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        Intrinsics.checkNotNullParameter(grantResults, "grantResults");
        if (requestCode == REQUEST_REQUESTPHONESTATEPERMISSION) {
            // Any denied entry in grantResults sends control to requestPhoneStatePermissionFailed.
            if (PermissionUtils.verifyPermissions(Arrays.copyOf(grantResults, grantResults.length))) {
                activity.requestPhoneStatePermission();
            } else {
                activity.requestPhoneStatePermissionFailed();
            }
        } else if (requestCode == REQUEST_REQUESTSTORAGEPERMISSION) {
            // Storage asks for two permissions, so a single denied result is enough to take the
            // failure path.
            if (PermissionUtils.verifyPermissions(Arrays.copyOf(grantResults, grantResults.length))) {
                activity.requestStoragePermission();
            } else {
                activity.requestStoragePermissionFailed();
            }
        }
    }

    /**
     * Uses the same pattern as the phone-state check: both storage permissions must already be
     * held to skip the system dialog.
     */
    public static final void requestStoragePermissionWithPermissionCheck(HomeActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        if (PermissionUtils.hasSelfPermissions(activity, Arrays.copyOf(PERMISSION_REQUESTSTORAGEPERMISSION, PERMISSION_REQUESTSTORAGEPERMISSION.length))) {
            activity.requestStoragePermission();
        } else {
            ActivityCompat.requestPermissions(activity, PERMISSION_REQUESTSTORAGEPERMISSION, REQUEST_REQUESTSTORAGEPERMISSION);
        }
    }
}
