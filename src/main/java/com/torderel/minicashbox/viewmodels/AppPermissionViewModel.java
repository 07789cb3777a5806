/*
 * Answers permission and device-state questions for the UI, computing a fresh boolean on each call
 * with nothing cached. Runtime permissions are read with ContextCompat.checkSelfPermission against
 * the Application that AndroidViewModel holds. The Bluetooth and location-service checks query
 * system services instead, and return false when the service is unavailable. Notifications are
 * checked through NotificationManagerCompat.
 */
package com.torderel.minicashbox.viewmodels;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.AndroidViewModel;

public final class AppPermissionViewModel extends AndroidViewModel {

    public AppPermissionViewModel(Application application) {
        super(application);
    }

    /**
     * 是否开启了音频权限
     *
     * @return true:开启了，false:没有开启
     */
    public final boolean checkAudioPermissionGranted() {
        return ContextCompat.checkSelfPermission(getApplication(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 蓝牙是否已打开
     *
     * @return true:开启了，false:没有开启
     */
    public final boolean checkBluetoothPermissionGranted() {
        Object systemService = getApplication().getSystemService(Context.BLUETOOTH_SERVICE);
        // The instanceof test turns a null or unexpected service object into null, so the method
        // returns false instead of failing on a cast.
        BluetoothManager bluetoothManager = systemService instanceof BluetoothManager ? (BluetoothManager) systemService : null;
        if (bluetoothManager == null) {
            return false;
        }
        // A null adapter short-circuits to false before isEnabled is called. True means the
        // adapter is switched on, which is a different thing from a Bluetooth permission being
        // granted.
        return bluetoothManager.getAdapter() != null && bluetoothManager.getAdapter().isEnabled();
    }

    /**
     * 是否开启了相机权限
     *
     * @return true:开启了，false:没有开启
     */
    public final boolean checkCameraPermissionGranted() {
        return ContextCompat.checkSelfPermission(getApplication(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 是否开启了设备权限
     *
     * @return true:开启了，false:没有开启
     */
    public final boolean checkDeviceInfoPermissionGranted() {
        return ContextCompat.checkSelfPermission(getApplication(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 是否开启了定位权限
     *
     * @return true:开启了，false:没有开启
     */
    public final boolean checkLocationPermissionGranted() {
        // Both coarse and fine location must be granted. Having only coarse location granted
        // returns false.
        return ContextCompat.checkSelfPermission(getApplication(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getApplication(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 是否开启了推送权限
     *
     * @return true:开启了，false:没有开启
     */
    public final boolean checkNotificationGranted() {
        // This reads the notification switch reported by NotificationManagerCompat rather than
        // calling checkSelfPermission.
        return NotificationManagerCompat.from(getApplication()).areNotificationsEnabled();
    }

    /**
     * 是否开启了存储权限
     *
     * @return true:开启了，false:没有开启
     */
    public final boolean checkStoragePermissionGranted() {
        return ContextCompat.checkSelfPermission(getApplication(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 是否开启了读存储权限（按写存储权限判断）
     *
     * @return true:开启了，false:没有开启
     */
    public final boolean checkStorageReadPermissionGranted() {
        // This makes the same WRITE_EXTERNAL_STORAGE check as checkStoragePermissionGranted, so
        // the two methods always return the same value.
        return ContextCompat.checkSelfPermission(getApplication(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }


    /**
     * 判断位置服务是否已开启
     */
    public final boolean isLocationServiceGranted(Context context) {
        // 获取位置管理服务
        Object systemService = context.getSystemService(Context.LOCATION_SERVICE);
        // Unlike the other checks, this uses the context passed in rather than the Application. A
        // missing or unexpected service gives false.
        LocationManager locationManager = systemService instanceof LocationManager ? (LocationManager) systemService : null;
        if (locationManager == null) {
            return false;
        }
        boolean gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        // Either provider being enabled is enough. For example, GPS off with network on returns
        // true. The result says nothing about whether location permission is granted.
        return gpsEnabled || networkEnabled;
    }

}
