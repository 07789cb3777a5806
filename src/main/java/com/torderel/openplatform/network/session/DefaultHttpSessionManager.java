/*
 * Keeps HTTP session cookies in memory as a map from name to value, and persists them in app
 * preferences as one "name=value;" string. The map is loaded from preferences when the single
 * instance is first created. saveSessionCookie merges cookies from response Set-Cookie headers and
 * writes the whole map back after each one. setSessionCookie joins the map into a Cookie value for
 * outgoing request params. Preferences and CashBoxContext must be ready before getInstance is
 * first called.
 */
package com.torderel.openplatform.network.session;

import com.torderel.commonlib.logger.Log;
import com.torderel.openplatform.box.CashBoxContext;
import com.torderel.openplatform.util.Preferences;
import com.torderel.openplatform.util.Util;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Headers;

public class DefaultHttpSessionManager implements IHttpSessionManager {
    private static DefaultHttpSessionManager sInstance;
    private Map<String, String> mCookieMap;

    private DefaultHttpSessionManager() {
        putCookieFromSharePreferenceToMap();
    }

    public static DefaultHttpSessionManager getInstance() {
        if (sInstance == null) {
            sInstance = new DefaultHttpSessionManager();
        }
        return sInstance;
    }

    private void putCookieFromSharePreferenceToMap() {
        putCookieToMap(Preferences.get(CashBoxContext.getsInstance().getContext()).getString(IHttpSessionManager.PREFRENCE_COOKIE_KEY, null));
    }

    /**
     * Creates the map on first use. The string is split on ";" and then on the first "=", so
     * "a=1;b=x=y;c" stores a as 1 and b as "x=y", and drops c. A name already present is
     * overwritten.
     */
    private void putCookieToMap(String cookieString) {
        if (this.mCookieMap == null) {
            this.mCookieMap = new HashMap<>();
        }
        if (Util.checkString(cookieString)) {
            String[] cookies = cookieString.split(";");
            if (cookies.length > 0) {
                for (String cookie : cookies) {
                    if (Util.checkString(cookie)) {
                        String[] pair = cookie.split("=", 2);
                        if (pair.length == 2) {
                            this.mCookieMap.put(pair[0], pair[1]);
                        }
                    }
                }
            }
        }
    }

    private String parseStringFromCookieMap() {
        // Returns null for an empty map, so saving an empty map writes null.
        if (this.mCookieMap == null || this.mCookieMap.size() <= 0) {
            return null;
        }
        // HashMap order is not fixed, so cookies are joined in no set order, each followed by ";",
        // for example "a=1;b=2;".
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : this.mCookieMap.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            sb.append(key);
            sb.append("=");
            sb.append(value);
            sb.append(";");
        }
        return sb.toString();
    }

    private void saveCookies() {
        saveCookiesToPreference(parseStringFromCookieMap());
    }

    private void saveCookiesToPreference(String cookieString) {
        Preferences.get(CashBoxContext.getsInstance().getContext()).edit().putString(IHttpSessionManager.PREFRENCE_COOKIE_KEY, cookieString).apply();
    }

    @Override // com.torderel.openplatform.network.session.IHttpSessionManager
    public void setSessionCookie(Map<String, String> params) {
        String cookieStr = parseStringFromCookieMap();
        // The cookie value holds the session id, so only its presence is logged
        Log.INSTANCE.debug("set request session cookie: " + (Util.checkString(cookieStr) ? "present" : "none"));
        if (Util.checkString(cookieStr)) {
            params.put(IHttpSessionManager.COOKIE_KEY, cookieStr);
        }
    }

    public void saveSessionCookie(Headers headers) {
        if (headers != null) {
            for (String cookieSrr : headers.values(IHttpSessionManager.SET_COOKIE_KEY)) {
                if (Util.checkString(cookieSrr)) {
                    // Only the part before the first ";" of each header is kept, which drops
                    // attributes such as Path. For example, "JSESSIONID=abc; Path=/" stores
                    // JSESSIONID as abc.
                    putCookieToMap(cookieSrr.split(";", 2)[0]);
                    // Saving inside the loop rewrites the full preference string once for each
                    // non-empty header.
                    saveCookies();
                }
            }
        }
    }

    @Override // com.torderel.openplatform.network.session.IHttpSessionManager
    public String get(String key) {
        if (this.mCookieMap != null) {
            return this.mCookieMap.get(key);
        }
        return null;
    }
}
