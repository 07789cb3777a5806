/*
 * Checks the cookie jar that CookieJarModule builds for one address. A response's cookies are
 * saved, and a request loads back only the ones still valid. A second jar built from the same
 * context then reads the persistent cookies from storage, so the order of save, replace and
 * rebuild matters to the result.
 */
package com.torderel.commonlib.network.cookie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.torderel.commonlib.di.CookieJarModule;

import java.util.Arrays;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PersistentCookieJarTest {
    private static final HttpUrl URL = HttpUrl.get("https://pay.example.com/hxq-gateway/login.json");

    @Test
    public void persistentCookiesOutliveARestartAndSessionCookiesDoNot() {
        Context context = RuntimeEnvironment.getApplication();
        CookieJar jar = CookieJarModule.INSTANCE.providerCookieJar(context);
        Cookie session = Cookie.parse(URL, "JSESSIONID=abc; Path=/; Secure; HttpOnly");
        Cookie token = Cookie.parse(URL, "token=t1; Path=/; Max-Age=3600; Secure");
        Cookie expired = Cookie.parse(URL, "old=x; Path=/; Max-Age=0");
        jar.saveFromResponse(URL, Arrays.asList(session, token, expired));
        // Of the three saved cookies, the Max-Age=0 one is already expired, so only the session
        // cookie and the token load: 2.
        assertEquals(2, jar.loadForRequest(URL).size());

        // A newer value replaces the one of the same name, domain and path.
        jar.saveFromResponse(URL, Arrays.asList(Cookie.parse(URL, "token=t2; Path=/; Max-Age=3600; Secure")));

        // The same jar built again, as after a restart, reads the persistent cookie back from storage.
        List<Cookie> restored = CookieJarModule.INSTANCE.providerCookieJar(context).loadForRequest(URL);
        // Only the token survives the rebuild, because the session cookie has no Max-Age or
        // Expires and is not read back. It carries t2 from the later save that replaced t1.
        assertEquals(1, restored.size());
        Cookie cookie = restored.get(0);
        assertEquals("token", cookie.name());
        assertEquals("t2", cookie.value());
        assertEquals("pay.example.com", cookie.domain());
        assertTrue(cookie.secure());
        // The cookie was parsed without a Domain attribute, so OkHttp marks it host-only and keeps
        // the request host as its domain.
        assertTrue(cookie.hostOnly());
        // Not sent to another host.
        assertTrue(CookieJarModule.INSTANCE.providerCookieJar(context).loadForRequest(HttpUrl.get("https://other.example.com/")).isEmpty());
    }
}
