/*
 * Contract for a session cookie store: it looks up a stored cookie by name and adds a Cookie entry
 * to the parameters of an outgoing request.
 */
package com.torderel.openplatform.network.session;

import java.util.Map;

public interface IHttpSessionManager {
    public static final String COOKIE_KEY = "Cookie";
    public static final String PREFRENCE_COOKIE_KEY = "cookie";
    public static final String SESSION_COOKIE = "JSESSIONID";
    public static final String SET_COOKIE_KEY = "Set-Cookie";

    String get(String str);

    void setSessionCookie(Map<String, String> map);
}
