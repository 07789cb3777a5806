/*
 * Wraps Android SharedPreferences for login-related values: most getters and setters read or write
 * one fixed key in the private default file, while the head URL pair uses a separate home file.
 * Writes use apply(), which updates the in-memory values at once and persists in the background.
 * The two-argument get and the home methods return null, return an empty string, or do nothing
 * when context is null.
 */
package com.torderel.openplatform.util;

import android.content.Context;
import android.content.SharedPreferences;

public final class Preferences {

    /**
     * Two separate files: the default one for the keys below, the home one for URLs stored under
     * caller-given keys.
     */
    public static final String PREFERENCES_NAME = "torderel_preferences";
    public static final String HOME_PREFERENCES_NAME = "torderel_home_preferences";

    public static final String LOGIN_ACCOUNT = "login_account";
    public static final String USER_PASSWORD = "user_password";
    public static final String IS_LOGIN = "is_login";
    public static final String LOCK_PATTERN_ENABLE = "lock_pattern_enable";
    public static final String LAST_LOGIN_ACCOUNT_MEMBERID = "last_login_memberId";

    public static SharedPreferences get(Context context) {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * A null context gives null instead of throwing, so callers must check the result.
     */
    public static SharedPreferences get(Context context, String prefName) {
        if (context != null) {
            return context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        } else {
            return null;
        }
    }

    public static boolean getIsLogin(Context context) {
        SharedPreferences prefs = get(context);
        // Defaults to false when the flag was never stored.
        return prefs.getBoolean(IS_LOGIN, false);
    }

    public static void putIsLogin(Context context, boolean isLogin) {
        SharedPreferences prefs = get(context);
        prefs.edit().putBoolean(IS_LOGIN, isLogin).apply();
    }

    public static String getLastEncryptedAccountPasswd(Context context) {
        SharedPreferences prefs = get(context);
        // Returns null if nothing is stored; the value is saved and read back unchanged by this
        // class.
        return prefs.getString(USER_PASSWORD, null);
    }

    public static void putLastEncryptedAccountPasswd(Context context, String passwd) {
        SharedPreferences prefs = get(context);
        prefs.edit().putString(USER_PASSWORD, passwd).apply();
    }

    public static String getLastLoginAccountName(Context context) {
        SharedPreferences prefs = get(context);
        return prefs.getString(LOGIN_ACCOUNT, null);
    }

    public static void putLastLoginAccountName(Context context, String account) {
        SharedPreferences prefs = get(context);
        prefs.edit().putString(LOGIN_ACCOUNT, account).apply();
    }

    public static long getLastLoginMemberID(Context context) {
        SharedPreferences prefs = get(context);
        // -1 marks that no member id has been stored.
        return prefs.getLong(LAST_LOGIN_ACCOUNT_MEMBERID, -1);
    }

    public static void putLastLoginMemberID(Context context, long memberId) {
        SharedPreferences prefs = get(context);
        prefs.edit().putLong(LAST_LOGIN_ACCOUNT_MEMBERID, memberId).apply();
    }

    public static boolean getBoolean(Context context, String key, Boolean defaultValue) {
        SharedPreferences prefs = get(context);
        // False when prefs is null; otherwise the stored value, or defaultValue when the key is
        // absent.
        return prefs != null && prefs.getBoolean(key, defaultValue);

    }

    public static void putBoolean(Context context, String key, Boolean b) {
        SharedPreferences prefs = get(context);
        if (prefs != null) {
            prefs.edit().putBoolean(key, b).apply();
        }
    }

    public static String getHomeHeadUrl(Context context, String key, String defaultUrl) {
        SharedPreferences sharedPreferences = get(context, HOME_PREFERENCES_NAME);
        if (sharedPreferences != null) {
            return sharedPreferences.getString(key, defaultUrl);
        } else {
            // A null context gives an empty string, not defaultUrl.
            return "";
        }
    }

    public static void putHomeHeadUrl(Context context, String key, String url) {
        SharedPreferences sharedPreferences = get(context, HOME_PREFERENCES_NAME);
        // With a null context the write is silently skipped.
        if (sharedPreferences != null) {
            sharedPreferences.edit().putString(key, url).apply();
        }
    }

}
