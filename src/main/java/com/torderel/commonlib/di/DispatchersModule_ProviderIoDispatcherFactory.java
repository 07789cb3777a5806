package com.torderel.commonlib.di;

import unnamed.g71;
import unnamed.in;
import unnamed.o41;

public final class DispatchersModule_ProviderIoDispatcherFactory implements g71 {
  /**
   * The factory holds no state, so create() hands back one shared instance from InstanceHolder,
   * initialised once on first use.
   */
  public static DispatchersModule_ProviderIoDispatcherFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static in providerIoDispatcher() {
    return (in) o41.d(DispatchersModule.INSTANCE.providerIoDispatcher());
  }

  @Override
  public in get() {
    return providerIoDispatcher();
  }

  public static final class InstanceHolder {
    private static final DispatchersModule_ProviderIoDispatcherFactory INSTANCE = new DispatchersModule_ProviderIoDispatcherFactory();

    private InstanceHolder() {}
  }
}
