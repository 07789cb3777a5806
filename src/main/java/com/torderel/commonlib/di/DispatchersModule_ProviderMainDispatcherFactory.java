package com.torderel.commonlib.di;

import unnamed.g71;
import unnamed.ii0;
import unnamed.o41;

public final class DispatchersModule_ProviderMainDispatcherFactory implements g71 {
  public static DispatchersModule_ProviderMainDispatcherFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * get() and direct callers both go through this method, so both routes reach the same
   * DispatchersModule provider.
   */
  public static ii0 providerMainDispatcher() {
    return (ii0) o41.d(DispatchersModule.INSTANCE.providerMainDispatcher());
  }

  @Override
  public ii0 get() {
    return providerMainDispatcher();
  }

  /**
   * The JVM initialises this holder once, when create() first reads INSTANCE.
   */
  public static final class InstanceHolder {
    private static final DispatchersModule_ProviderMainDispatcherFactory INSTANCE = new DispatchersModule_ProviderMainDispatcherFactory();

    private InstanceHolder() {}
  }
}
