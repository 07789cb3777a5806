/*
 * Builds the CookieJar for HTTP requests. Each providerCookieJar call wraps a new SetCookieCache
 * and a SharedPrefsCookiePersistor in a fresh PersistentCookieJar, and the single INSTANCE is what
 * the provider factory calls.
 */
package com.torderel.commonlib.di;

import android.content.Context;

import com.torderel.commonlib.network.cookie.PersistentCookieJar;
import com.torderel.commonlib.network.cookie.cookie.SetCookieCache;
import com.torderel.commonlib.network.cookie.persistence.SharedPrefsCookiePersistor;

import okhttp3.CookieJar;

import kotlin.jvm.internal.Intrinsics;

public final class CookieJarModule {
  public static final CookieJarModule INSTANCE = new CookieJarModule();

  public final CookieJar providerCookieJar(Context context) {
    Intrinsics.checkNotNullParameter(context, "context");
    // Passes the application context, not the given one, so the persistor never keeps an Activity
    // or other short-lived context alive.
    return new PersistentCookieJar(new SetCookieCache(),
            new SharedPrefsCookiePersistor(context.getApplicationContext()));
  }

  private CookieJarModule() {
  }
}
