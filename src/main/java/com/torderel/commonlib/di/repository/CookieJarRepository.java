/*
 * Holds one CookieJar that can be read and replaced at runtime, and both the constructor and the
 * setter reject null.
 */
package com.torderel.commonlib.di.repository;

import okhttp3.CookieJar;

import kotlin.jvm.internal.Intrinsics;

public final class CookieJarRepository {
  public final CookieJar getCookieJar() {
    return this.cookieJar;
  }

  public final void setCookieJar(CookieJar cookieJar) {
    // Replacing the jar affects only callers that read getCookieJar afterwards, not those holding
    // the old one.
    Intrinsics.checkNotNullParameter(cookieJar, "<set-?>");
    this.cookieJar = cookieJar;
  }

  private CookieJar cookieJar;

  public CookieJarRepository(CookieJar cookieJar) {
    super();
    Intrinsics.checkNotNullParameter(cookieJar, "cookieJar");
    this.cookieJar = cookieJar;
  }
}
