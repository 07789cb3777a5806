package com.torderel.commonlib.di;

import android.content.Context;

import okhttp3.CookieJar;

import unnamed.g71;
import unnamed.o41;

public final class CookieJarModule_ProviderCookieJarFactory implements g71 {
  private final g71 contextProvider;

  public CookieJarModule_ProviderCookieJarFactory(g71 contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static CookieJarModule_ProviderCookieJarFactory create(g71 contextProvider) {
    return new CookieJarModule_ProviderCookieJarFactory(contextProvider);
  }

  public static CookieJar providerCookieJar(Context context) {
    return (CookieJar) o41.d(CookieJarModule.INSTANCE.providerCookieJar(context));
  }

  @Override
  public CookieJar get() {
    // Nothing is cached here. Every get() pulls a Context and builds a new jar, so callers sharing
    // cookies must keep one instance.
    return providerCookieJar((Context) contextProvider.get());
  }
}
