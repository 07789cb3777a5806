/*
 * Starts the fragment's Bluetooth scan only once fine-location permission is held, and otherwise
 * requests it with code 1. The fragment passes its permission result to
 * onRequestPermissionsResult. A full grant starts the scan, and a denial calls
 * startLocationPermissionFailed.
 */
package com.torderel.minicashbox.ui.fragment;

import androidx.annotation.NonNull;

import permissions.dispatcher.PermissionUtils;

final class BoxBtAuthFragmentPermissionsDispatcher {
    private static final int REQUEST_STARTBLUETOOTHSCAN = 1;

    /**
     * The Bluetooth scan depends on the location permission, so a denial is reported as a location
     * failure.
     */
    private static final String[] PERMISSION_STARTBLUETOOTHSCAN = new String[]{"android.permission.ACCESS_FINE_LOCATION"};

    private BoxBtAuthFragmentPermissionsDispatcher() {
    }

    public static void onRequestPermissionsResult(@NonNull BoxBtAuthFragment target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_STARTBLUETOOTHSCAN:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.startBlueToothScan();
                } else {
                    target.startLocationPermissionFailed();
                }
                break;
            default:
                break;
        }
    }

    public static void startBlueToothScanWithPermissionCheck(@NonNull BoxBtAuthFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.requireActivity(), PERMISSION_STARTBLUETOOTHSCAN)) {
            target.startBlueToothScan();
        } else {
            // Nothing runs until the result is forwarded back, so a fragment that drops the
            // callback never starts the scan.
            target.requestPermissions(PERMISSION_STARTBLUETOOTHSCAN, REQUEST_STARTBLUETOOTHSCAN);
        }
    }
}
