package com.torderel.commonlib.di.repository;

import okhttp3.CookieJar;

import unnamed.g71;

public final class CookieJarRepository_Factory implements g71 {
  private final g71 cookieJarProvider;

  public CookieJarRepository_Factory(g71 cookieJarProvider) {
    this.cookieJarProvider = cookieJarProvider;
  }

  public static CookieJarRepository_Factory create(g71 cookieJarProvider) {
    return new CookieJarRepository_Factory(cookieJarProvider);
  }

  public static CookieJarRepository newInstance(CookieJar cookieJar) {
    return new CookieJarRepository(cookieJar);
  }

  @Override
  public CookieJarRepository get() {
    // Each get() makes a new repository, so setCookieJar on one instance leaves the others from
    // this factory untouched.
    return newInstance((CookieJar) cookieJarProvider.get());
  }
}
