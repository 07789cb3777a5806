/*
 * Builds ScreenLifeCallback from a Context supplied by a Provider. The Provider is stored at
 * construction. create() makes a new factory on each call. get() fetches the Context each time and
 * passes it to newInstance.
 */
package com.torderel.minicashbox.lifecycle.activitylifecallback;

import android.content.Context;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ScreenLifeCallback_Factory implements Provider<ScreenLifeCallback> {
  private final Provider<Context> contextProvider;

  public ScreenLifeCallback_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ScreenLifeCallback get() {
    // Each call yields a new ScreenLifeCallback.
    return newInstance(contextProvider.get());
  }

  public static ScreenLifeCallback_Factory create(Provider<Context> contextProvider) {
    return new ScreenLifeCallback_Factory(contextProvider);
  }

  public static ScreenLifeCallback newInstance(Context context) {
    return new ScreenLifeCallback(context);
  }
}
