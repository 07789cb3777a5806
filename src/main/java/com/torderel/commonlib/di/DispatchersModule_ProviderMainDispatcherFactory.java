/*
 * Provider for the main-thread dispatcher. create returns a single stateless instance, and get
 * forwards to DispatchersModule, which reads Dispatchers.getMain.
 */
package com.torderel.commonlib.di;

import javax.inject.Provider;
import kotlinx.coroutines.MainCoroutineDispatcher;
import dagger.internal.Preconditions;

public final class DispatchersModule_ProviderMainDispatcherFactory implements Provider {
  public static DispatchersModule_ProviderMainDispatcherFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MainCoroutineDispatcher providerMainDispatcher() {
    // The null check turns a null return from the module into an immediate NullPointerException.
    return Preconditions.checkNotNullFromProvides(DispatchersModule.INSTANCE.providerMainDispatcher());
  }

  @Override
  public MainCoroutineDispatcher get() {
    return providerMainDispatcher();
  }

  public static final class InstanceHolder {
    private static final DispatchersModule_ProviderMainDispatcherFactory INSTANCE = new DispatchersModule_ProviderMainDispatcherFactory();

    private InstanceHolder() {}
  }
}
