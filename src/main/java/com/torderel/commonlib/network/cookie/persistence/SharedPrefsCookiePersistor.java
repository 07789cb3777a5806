/*
 * Stores OkHttp cookies in SharedPreferences as one string entry per cookie. Each entry is keyed
 * by scheme, domain, path and name, so saving a cookie with an existing key overwrites the old
 * entry. SerializableCookie turns cookies into strings and back, and every write batch is
 * committed with apply. isLogin reads the whole store back and answers whether any unexpired
 * cookie would be sent to a given URL.
 */
package com.torderel.commonlib.network.cookie.persistence;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public class SharedPrefsCookiePersistor implements CookiePersistor {

    private final SharedPreferences sharedPreferences;

    /**
     * Uses a fixed preferences file in private mode, so every instance built from a Context of the
     * app shares one store.
     */
    public SharedPrefsCookiePersistor(Context context) {
        this(context.getSharedPreferences("CookiePersistenceV1", Context.MODE_PRIVATE));
    }

    public SharedPrefsCookiePersistor(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
    }

    private static String createCookieKey(Cookie cookie) {
        return (cookie.secure() ? "https" : "http") + "://" + cookie.domain() + cookie.path() + "|" + cookie.name();
    }

    private static boolean isCookieExpired(Cookie cookie) {
        return cookie.expiresAt() < System.currentTimeMillis();
    }

    @Override
    public void clear() {
        sharedPreferences.edit().clear().apply();
    }

    /**
     * The ws and wss prefixes are rewritten to http and https because HttpUrl.parse returns null
     * for other schemes. If parsing still fails, no cookie can match and the result is false.
     * Otherwise it returns true at the first stored cookie that is unexpired and matches the URL.
     */
    public boolean isLogin(String url) {
        if (url == null) {
            throw new NullPointerException("url == null");
        }
        if (url.regionMatches(true, 0, "ws:", 0, 3)) {
            url = "http:" + url.substring(3);
        } else if (url.regionMatches(true, 0, "wss:", 0, 4)) {
            url = "https:" + url.substring(4);
        }

        HttpUrl httpUrl = HttpUrl.parse(url);

        List<Cookie> cookies = loadAll();

        for (Cookie cookie: cookies) {
            if (!isCookieExpired(cookie)) {
                if (httpUrl != null && cookie.matches(httpUrl)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public List<Cookie> loadAll() {
        // Expired cookies are returned too. Every stored value is cast to String, so the file may
        // hold only entries written by saveAll.
        List<Cookie> cookies = new ArrayList<>(sharedPreferences.getAll().size());
        for (Map.Entry<String, ?> entry : sharedPreferences.getAll().entrySet()) {
            String serializedCookie = (String) entry.getValue();
            Cookie cookie = new SerializableCookie().decode(serializedCookie);
            cookies.add(cookie);
        }

        return cookies;
    }

    @Override
    public void removeAll(Collection<Cookie> cookies) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        for (Cookie cookie : cookies) {
            String cookieKey = createCookieKey(cookie);
            editor.remove(cookieKey);
        }
        // apply updates the in-memory preferences at once and writes to disk in the background.
        editor.apply();
    }

    @Override
    public void saveAll(Collection<Cookie> cookies) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        for (Cookie cookie : cookies) {
            String cookieKey = createCookieKey(cookie);
            String cookieString = new SerializableCookie().encode(cookie);
            editor.putString(cookieKey, cookieString);
        }
        editor.apply();
    }
}
