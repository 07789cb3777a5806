/*
 * Hands out the three shared coroutine dispatchers, each tagged with its own annotation. IO and
 * Default share the type CoroutineDispatcher, so only the tag tells them apart. The methods add
 * nothing beyond the Dispatchers getters.
 */
package com.torderel.commonlib.di;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlinx.coroutines.CoroutineDispatcher;

public final class DispatchersModule {
  public static final DispatchersModule INSTANCE = new DispatchersModule();

  @MainDispatcher
  public final MainCoroutineDispatcher providerMainDispatcher() {
    return Dispatchers.getMain();
  }

  @IoDispatcher
  public final CoroutineDispatcher providerIoDispatcher() {
    return Dispatchers.getIO();
  }

  @DefaultDispatcher
  public final CoroutineDispatcher providerDefaultDispatcher() {
    return Dispatchers.getDefault();
  }

  private DispatchersModule() {
  }
}
