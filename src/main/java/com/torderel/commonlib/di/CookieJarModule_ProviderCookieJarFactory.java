/*
 * Adapts CookieJarModule to javax.inject.Provider. Each get pulls a Context from contextProvider
 * and passes it to the static providerCookieJar, so every get yields a new jar.
 */
package com.torderel.commonlib.di;

import android.content.Context;

import okhttp3.CookieJar;

import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class CookieJarModule_ProviderCookieJarFactory implements Provider {
  private final Provider contextProvider;

  public CookieJarModule_ProviderCookieJarFactory(Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static CookieJarModule_ProviderCookieJarFactory create(Provider contextProvider) {
    return new CookieJarModule_ProviderCookieJarFactory(contextProvider);
  }

  public static CookieJar providerCookieJar(Context context) {
    // checkNotNullFromProvides throws if the module returns null, so the failure shows up at the
    // provide step instead of later at use.
    return Preconditions.checkNotNullFromProvides(CookieJarModule.INSTANCE.providerCookieJar(context));
  }

  @Override
  public CookieJar get() {
    return providerCookieJar((Context) contextProvider.get());
  }
}
