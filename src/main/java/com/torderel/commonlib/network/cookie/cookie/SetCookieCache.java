package com.torderel.commonlib.network.cookie.cookie;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import okhttp3.Cookie;

/**
 * The cookies of the running process. A cookie replaces the one held with the same name, domain,
 * path, secure flag and host-only flag.
 */
public class SetCookieCache implements Iterable<Cookie> {

    private final Map<String, Cookie> cookies = new HashMap<>();

    private static String identity(Cookie cookie) {
        return cookie.name() + "|" + cookie.domain() + "|" + cookie.path() + "|" + cookie.secure() + "|" + cookie.hostOnly();
    }

    /**
     * Nulls, such as entries that could not be read back from storage, are skipped.
     */
    public void addAll(Collection<Cookie> newCookies) {
        for (Cookie cookie : newCookies) {
            if (cookie != null) {
                cookies.put(identity(cookie), cookie);
            }
        }
    }

    /**
     * Supports remove(), which drops the cookie from the cache.
     */
    @Override
    public Iterator<Cookie> iterator() {
        return cookies.values().iterator();
    }
}
