/*
 * Provider for the IO dispatcher that needs no inputs. create returns the one instance in
 * InstanceHolder, and get returns what Dispatchers.getIO gives, null-checked.
 */
package com.torderel.commonlib.di;

import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;
import dagger.internal.Preconditions;

public final class DispatchersModule_ProviderIoDispatcherFactory implements Provider {
  public static DispatchersModule_ProviderIoDispatcherFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CoroutineDispatcher providerIoDispatcher() {
    // Throws a NullPointerException if the module ever returns null.
    return Preconditions.checkNotNullFromProvides(DispatchersModule.INSTANCE.providerIoDispatcher());
  }

  @Override
  public CoroutineDispatcher get() {
    return providerIoDispatcher();
  }

  public static final class InstanceHolder {
    private static final DispatchersModule_ProviderIoDispatcherFactory INSTANCE = new DispatchersModule_ProviderIoDispatcherFactory();

    private InstanceHolder() {}
  }
}
