package com.torderel.commonlib.di.repository;

import android.content.Context;

import unnamed.px;
import unnamed.qc0;

public abstract interface CookieJarEntryPoint {
  public static final Companion companion = Companion.INSTANCE;

  public abstract CookieJarRepository cookieJarRepository();

  static final class Companion {
    static final Companion INSTANCE = new Companion();

    public final CookieJarRepository providerCookieJarRepository(Context context) {
      qc0.e(context, "context");

      // Only the application context is handed on, never the caller's own Context, so
      // shorter-lived contexts are not held here.
      return ((CookieJarEntryPoint) px.a(context.getApplicationContext(), CookieJarEntryPoint.class)).cookieJarRepository();
    }

    private Companion() {}
  }
}
