package com.torderel.minicashbox;

import androidx.core.app.ActivityCompat;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;
import permissions.dispatcher.PermissionUtils;

/**
 * The request codes sent to ActivityCompat (4 and 5) must stay equal to the values tested in
 * onRequestPermissionsResult, or results are silently dropped.
 */
public final class HomeActivityPermissionsDispatcher {
    private static final String[] PERMISSION_REQUESTPHONESTATEPERMISSION = {"android.permission.READ_PHONE_STATE"};
    private static final String[] PERMISSION_REQUESTSTORAGEPERMISSION = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
    private static final int REQUEST_REQUESTPHONESTATEPERMISSION = 4;
    private static final int REQUEST_REQUESTSTORAGEPERMISSION = 5;

    public static final void requestPhoneStatePermissionWithPermissionCheck(HomeActivity $this$requestPhoneStatePermissionWithPermissionCheck) {
        Intrinsics.checkNotNullParameter($this$requestPhoneStatePermissionWithPermissionCheck, "<this>");
        // If PermissionUtils.hasSelfPermissions returns true, the action runs immediately with no system request; otherwise the
        // outcome arrives later through onRequestPermissionsResult.
        if (PermissionUtils.hasSelfPermissions($this$requestPhoneStatePermissionWithPermissionCheck, (String[]) Arrays.copyOf(PERMISSION_REQUESTPHONESTATEPERMISSION, PERMISSION_REQUESTPHONESTATEPERMISSION.length))) {
            $this$requestPhoneStatePermissionWithPermissionCheck.requestPhoneStatePermission();
        } else {
            // The literal 4 equals REQUEST_REQUESTPHONESTATEPERMISSION; change both together.
            ActivityCompat.requestPermissions($this$requestPhoneStatePermissionWithPermissionCheck, PERMISSION_REQUESTPHONESTATEPERMISSION, 4);
        }
    }

    /**
     * Any request code other than 4 or 5 is ignored, so results from other requests pass through
     * untouched.
     */
    public static final void onRequestPermissionsResult(HomeActivity $this$onRequestPermissionsResult, int requestCode, int[] grantResults) {
        Intrinsics.checkNotNullParameter($this$onRequestPermissionsResult, "<this>");
        Intrinsics.checkNotNullParameter(grantResults, "grantResults");
        if (requestCode == 4) {
            // Arrays.copyOf passes a copy, so the caller's grantResults array is never handed out.
            if (PermissionUtils.verifyPermissions(Arrays.copyOf(grantResults, grantResults.length))) {
                $this$onRequestPermissionsResult.requestPhoneStatePermission();
            } else {
                $this$onRequestPermissionsResult.requestPhoneStatePermissionFailed();
            }
        } else if (requestCode == 5) {
            if (PermissionUtils.verifyPermissions(Arrays.copyOf(grantResults, grantResults.length))) {
                $this$onRequestPermissionsResult.requestStoragePermission();
            } else {
                $this$onRequestPermissionsResult.requestStoragePermissionFailed();
            }
        }
    }

    public static final void requestStoragePermissionWithPermissionCheck(HomeActivity $this$requestStoragePermissionWithPermissionCheck) {
        Intrinsics.checkNotNullParameter($this$requestStoragePermissionWithPermissionCheck, "<this>");
        if (PermissionUtils.hasSelfPermissions($this$requestStoragePermissionWithPermissionCheck, (String[]) Arrays.copyOf(PERMISSION_REQUESTSTORAGEPERMISSION, PERMISSION_REQUESTSTORAGEPERMISSION.length))) {
            $this$requestStoragePermissionWithPermissionCheck.requestStoragePermission();
        } else {
            // The literal 5 equals REQUEST_REQUESTSTORAGEPERMISSION and is matched in
            // onRequestPermissionsResult.
            ActivityCompat.requestPermissions($this$requestStoragePermissionWithPermissionCheck, PERMISSION_REQUESTSTORAGEPERMISSION, 5);
        }
    }
}
