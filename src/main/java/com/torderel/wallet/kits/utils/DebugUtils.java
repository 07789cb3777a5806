/*
 * Reads the running app's debuggable flag and package name, and looks up any installed app's label
 * and version name through the package manager.
 */
package com.torderel.wallet.kits.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/** Facts about an installed app. */
public final class DebugUtils {

    private DebugUtils() {
    }

    public static boolean isDebuggable(Context context) {
        // The app is debuggable exactly when the FLAG_DEBUGGABLE bit is set in its own
        // ApplicationInfo flags.
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    /** The app's label, or "" when it isn't installed. */
    public static String getAppName(Context context, String packageName) {
        try {
            PackageManager pm = context.getPackageManager();
            // The package is looked up first; an unknown name throws NameNotFoundException, which
            // becomes "".
            return pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0)).toString();
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** The app's version name, or "" when it isn't installed. */
    public static String getVersionName(Context context, String packageName) {
        try {
            String name = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
            // The version name can be null, so null is turned into "" as well.
            return name != null ? name : "";
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
