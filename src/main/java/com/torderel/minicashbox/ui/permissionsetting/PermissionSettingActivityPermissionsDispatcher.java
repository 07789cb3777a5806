/*
 * Wraps each of six permission-gated actions of PermissionSettingActivity in a check. Each
 * WithPermissionCheck method runs its action at once if every listed permission is already
 * granted; otherwise it asks the system for them under its own request code. The activity must
 * forward its permission result to onRequestPermissionsResult, which maps the code back to the
 * action and runs it only if every permission was granted. On a denial the action does not run and
 * nothing else happens.
 */
package com.torderel.minicashbox.ui.permissionsetting;

import androidx.core.app.ActivityCompat;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;
import permissions.dispatcher.PermissionUtils;

public final class PermissionSettingActivityPermissionsDispatcher {
    
    /**
     * Codes 7 to 12 each tie one request to its action. They must not clash with other request
     * codes the activity uses, or results would be routed to the wrong action.
     */
    private static final int REQUEST_REQUESTAUDIO = 7;
    
    private static final int REQUEST_REQUESTBLUETOOTH = 8;
    
    private static final int REQUEST_REQUESTCAMERA = 9;
    
    private static final int REQUEST_REQUESTDEVICEINFO = 10;
    
    private static final int REQUEST_REQUESTLOCATION = 11;
    
    private static final int REQUEST_REQUESTSTORAGE = 12;
    
    public static final void onRequestPermissionsResult(PermissionSettingActivity activity, int requestCode, int[] grantResults) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        Intrinsics.checkNotNullParameter(grantResults, "grantResults");
        // A code not listed here, such as one from another request the activity made, falls
        // through with no effect.
        switch(requestCode) {
            case REQUEST_REQUESTAUDIO:
                // verifyPermissions is true only when every result is granted and false on an
                // empty array, so an interrupted request runs nothing; results of granted then
                // denied also give false.
                if(PermissionUtils.verifyPermissions(Arrays.copyOf(grantResults, grantResults.length))) {
                    activity.requestAudio();
                }
                break;
            case REQUEST_REQUESTBLUETOOTH:
                if(PermissionUtils.verifyPermissions(Arrays.copyOf(grantResults, grantResults.length))) {
                    activity.requestBluetooth();
                }
                break;
            case REQUEST_REQUESTCAMERA:
                if(PermissionUtils.verifyPermissions(Arrays.copyOf(grantResults, grantResults.length))) {
                    activity.requestCamera();
                }
                break;
            case REQUEST_REQUESTDEVICEINFO:
                if(PermissionUtils.verifyPermissions(Arrays.copyOf(grantResults, grantResults.length))) {
                    activity.requestDeviceInfo();
                }
                break;
            case REQUEST_REQUESTLOCATION:
                if(PermissionUtils.verifyPermissions(Arrays.copyOf(grantResults, grantResults.length))) {
                    activity.requestLocation();
                }
                break;
            case REQUEST_REQUESTSTORAGE:
                if(PermissionUtils.verifyPermissions(Arrays.copyOf(grantResults, grantResults.length))) {
                    activity.requestStorage();
                }
                break;
        }
    }
    
    private static final String[] PERMISSION_REQUESTAUDIO = new String[] {"android.permission.RECORD_AUDIO"};
    
    public static final void requestAudioWithPermissionCheck(PermissionSettingActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        if(PermissionUtils.hasSelfPermissions(activity, Arrays.copyOf(PERMISSION_REQUESTAUDIO, 1))) {
            activity.requestAudio();
        }
        else {
            // The request is asynchronous, and the outcome arrives later in the activity's
            // permission callback with code 7.
            ActivityCompat.requestPermissions(activity, PERMISSION_REQUESTAUDIO, REQUEST_REQUESTAUDIO);
        }
    }
    
    /**
     * Bluetooth asks for the two location permissions rather than a bluetooth one. This is the
     * same pair as PERMISSION_REQUESTLOCATION, but under its own code 8, so the result runs
     * requestBluetooth.
     */
    private static final String[] PERMISSION_REQUESTBLUETOOTH = new String[] {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
    
    public static final void requestBluetoothWithPermissionCheck(PermissionSettingActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        // Copying with length 2 passes the whole array; with fine location granted and coarse
        // denied, the check is false and both permissions are requested again.
        if(PermissionUtils.hasSelfPermissions(activity, Arrays.copyOf(PERMISSION_REQUESTBLUETOOTH, 2))) {
            activity.requestBluetooth();
        }
        else {
            ActivityCompat.requestPermissions(activity, PERMISSION_REQUESTBLUETOOTH, REQUEST_REQUESTBLUETOOTH);
        }
    }
    
    private static final String[] PERMISSION_REQUESTCAMERA = new String[] {"android.permission.CAMERA"};
    
    public static final void requestCameraWithPermissionCheck(PermissionSettingActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        if(PermissionUtils.hasSelfPermissions(activity, Arrays.copyOf(PERMISSION_REQUESTCAMERA, 1))) {
            activity.requestCamera();
        }
        else {
            ActivityCompat.requestPermissions(activity, PERMISSION_REQUESTCAMERA, REQUEST_REQUESTCAMERA);
        }
    }
    
    private static final String[] PERMISSION_REQUESTDEVICEINFO = new String[] {"android.permission.READ_PHONE_STATE"};
    
    public static final void requestDeviceInfoWithPermissionCheck(PermissionSettingActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        if(PermissionUtils.hasSelfPermissions(activity, Arrays.copyOf(PERMISSION_REQUESTDEVICEINFO, 1))) {
            activity.requestDeviceInfo();
        }
        else {
            ActivityCompat.requestPermissions(activity, PERMISSION_REQUESTDEVICEINFO, REQUEST_REQUESTDEVICEINFO);
        }
    }
    
    private static final String[] PERMISSION_REQUESTLOCATION = new String[] {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
    
    public static final void requestLocationWithPermissionCheck(PermissionSettingActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        if(PermissionUtils.hasSelfPermissions(activity, Arrays.copyOf(PERMISSION_REQUESTLOCATION, 2))) {
            activity.requestLocation();
        }
        else {
            ActivityCompat.requestPermissions(activity, PERMISSION_REQUESTLOCATION, REQUEST_REQUESTLOCATION);
        }
    }
    
    /**
     * Storage needs both write and read external storage granted before requestStorage runs.
     */
    private static final String[] PERMISSION_REQUESTSTORAGE = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
    
    public static final void requestStorageWithPermissionCheck(PermissionSettingActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        if(PermissionUtils.hasSelfPermissions(activity, Arrays.copyOf(PERMISSION_REQUESTSTORAGE, 2))) {
            activity.requestStorage();
        }
        else {
            ActivityCompat.requestPermissions(activity, PERMISSION_REQUESTSTORAGE, REQUEST_REQUESTSTORAGE);
        }
    }
}
