/*
 * Runs the fragment's audio scan only once the record-audio permission is held, and requests the
 * permission otherwise. Start with startAudioScanWithPermissionCheck. The fragment must pass its
 * permission result to onRequestPermissionsResult, which calls startAudioScan when all of
 * grantResults are granted and startAudioScanFailed when any is not.
 */
package com.torderel.minicashbox.ui.fragment;

import androidx.annotation.NonNull;

import permissions.dispatcher.PermissionUtils;

final class BoxAudioAuthFragmentPermissionsDispatcher {
    /**
     * Request code 0 matches the result back to this scan. The Bluetooth dispatcher uses 1, so the
     * two codes never collide.
     */
    private static final int REQUEST_STARTAUDIOSCAN = 0;

    private static final String[] PERMISSION_STARTAUDIOSCAN = new String[]{"android.permission.RECORD_AUDIO"};

    private BoxAudioAuthFragmentPermissionsDispatcher() {
    }

    public static void onRequestPermissionsResult(@NonNull BoxAudioAuthFragment target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_STARTAUDIOSCAN:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.startAudioScan();
                } else {
                    target.startAudioScanFailed();
                }
                break;
            default:
                break;
        }
    }

    public static void startAudioScanWithPermissionCheck(@NonNull BoxAudioAuthFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.requireActivity(), PERMISSION_STARTAUDIOSCAN)) {
            target.startAudioScan();
        } else {
            // The answer arrives later in the fragment's permission callback, which has to forward
            // it here.
            target.requestPermissions(PERMISSION_STARTAUDIOSCAN, REQUEST_STARTAUDIOSCAN);
        }
    }
}
