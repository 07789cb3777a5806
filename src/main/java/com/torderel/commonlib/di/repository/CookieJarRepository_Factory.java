/*
 * Provider that builds a new CookieJarRepository on each get, pulling the jar from
 * cookieJarProvider. newInstance lets callers that already hold a CookieJar skip the provider.
 */
package com.torderel.commonlib.di.repository;

import okhttp3.CookieJar;

import javax.inject.Provider;

public final class CookieJarRepository_Factory implements Provider {
  private final Provider cookieJarProvider;

  public CookieJarRepository_Factory(Provider cookieJarProvider) {
    this.cookieJarProvider = cookieJarProvider;
  }

  public static CookieJarRepository_Factory create(Provider cookieJarProvider) {
    return new CookieJarRepository_Factory(cookieJarProvider);
  }

  public static CookieJarRepository newInstance(CookieJar cookieJar) {
    return new CookieJarRepository(cookieJar);
  }

  @Override
  public CookieJarRepository get() {
    // The provider is raw, so a value that is not a CookieJar fails here with ClassCastException.
    return newInstance((CookieJar) cookieJarProvider.get());
  }
}
