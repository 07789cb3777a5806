/*
 * Reads facts about the phone from Android system services and build properties: app version,
 * network state, signs of an emulator or root, total RAM, Wi-Fi name, language, CPU ABI and
 * carrier. Every method is static and works on its own, with no shared state. Those that query a
 * system service fall back to false, null or "0" when the service is missing.
 */
package com.torderel.openplatform.util;

import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.io.File;
import java.util.Locale;

/**
 * Facts about the phone, sent with logins and checked before payments.
 */
public class DeviceUtil {
    /**
     * Places where a su binary or superuser app sits on rooted phones. Finding any one of them is
     * enough to report root.
     */
    private static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su",
            "/system/sd/xbin/su", "/data/local/xbin/su", "/data/local/bin/su", "/system/app/Superuser.apk"};

    public static String getAppVersionName(Context context) {
        return Util.getVersionName(context);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Without a connectivity service or an active network the answer is false, and so is an
        // active network that is not yet connected.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isEmulator() {
        // Matches build values of the stock emulator images, such as a generic fingerprint,
        // goldfish or ranchu hardware, or an sdk product. One match is enough.
        return Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.contains("emulator")
                || Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK built for")
                || Build.HARDWARE.contains("goldfish") || Build.HARDWARE.contains("ranchu")
                || Build.PRODUCT.contains("sdk");
    }

    public static boolean isDeviceRooted() {
        // A build signed with test keys counts as rooted before any file is checked.
        if (Build.TAGS != null && Build.TAGS.contains("test-keys")) {
            return true;
        }
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Total RAM in bytes, as text.
     */
    public static String getTotalMemory(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        // Without the service, totalMem keeps its default of 0, so the result is "0".
        if (manager != null) {
            manager.getMemoryInfo(info);
        }
        return String.valueOf(info.totalMem);
    }

    /**
     * SSID of the connected Wi-Fi network without its quotes, or null when there is none or it
     * cannot be read.
     */
    public static String getWifiName(Context context) {
        try {
            WifiManager manager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = manager == null ? null : manager.getConnectionInfo();
            String ssid = info == null ? null : info.getSSID();
            // The platform reports UNKNOWN_SSID when the name cannot be read, and that case is
            // treated like no Wi-Fi.
            if (ssid == null || WifiManager.UNKNOWN_SSID.equals(ssid)) {
                return null;
            }
            // Android wraps a readable SSID in double quotes, so "Shop" in quotes comes back as
            // Shop.
            return ssid.replace("\"", "");
        } catch (SecurityException e) {
            // Reading Wi-Fi info without the needed permission throws SecurityException, which
            // also gives null.
            return null;
        }
    }

    public static String getSystemLanguage() {
        // Only the language code, e.g. "en", with no country.
        return Locale.getDefault().getLanguage();
    }

    /**
     * The preferred instruction set, e.g. "arm64-v8a".
     */
    public static String getCpuName() {
        // SUPPORTED_ABIS lists ABIs in order of preference. An empty array gives an empty string.
        return Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : "";
    }

    public static String getNetworkOperatorName(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return manager == null ? null : manager.getNetworkOperatorName();
    }
}
