/*
 * Provider for the Default dispatcher. It has no dependencies, so create returns one shared
 * instance, and get forwards to the static method that calls DispatchersModule and null-checks the
 * result.
 */
package com.torderel.commonlib.di;

import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;
import dagger.internal.Preconditions;

public final class DispatchersModule_ProviderDefaultDispatcherFactory implements Provider {
  public static DispatchersModule_ProviderDefaultDispatcherFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CoroutineDispatcher providerDefaultDispatcher() {
    return Preconditions.checkNotNullFromProvides(DispatchersModule.INSTANCE.providerDefaultDispatcher());
  }

  @Override
  public CoroutineDispatcher get() {
    return providerDefaultDispatcher();
  }

  /**
   * The holder class defers building the shared factory until create first touches it, relying on
   * the JVM's lazy class initialisation.
   */
  public static final class InstanceHolder {
    private static final DispatchersModule_ProviderDefaultDispatcherFactory INSTANCE = new DispatchersModule_ProviderDefaultDispatcherFactory();

    private InstanceHolder() {}
  }
}
