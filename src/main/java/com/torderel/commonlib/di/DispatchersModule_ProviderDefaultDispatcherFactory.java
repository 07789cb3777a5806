package com.torderel.commonlib.di;

import unnamed.g71;
import unnamed.in;
import unnamed.o41;

public final class DispatchersModule_ProviderDefaultDispatcherFactory implements g71 {
  /**
   * The factory holds no state, so every create() returns one instance, built when InstanceHolder
   * is first touched.
   */
  public static DispatchersModule_ProviderDefaultDispatcherFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static in providerDefaultDispatcher() {
    return (in) o41.d(DispatchersModule.INSTANCE.providerDefaultDispatcher());
  }

  @Override
  public in get() {
    // Delegates to the static method, so get() and direct calls agree.
    return providerDefaultDispatcher();
  }

  public static final class InstanceHolder {
    private static final DispatchersModule_ProviderDefaultDispatcherFactory INSTANCE = new DispatchersModule_ProviderDefaultDispatcherFactory();

    private InstanceHolder() {}
  }
}
