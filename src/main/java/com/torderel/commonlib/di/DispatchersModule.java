package com.torderel.commonlib.di;

import unnamed.au;
import unnamed.ii0;
import unnamed.in;

public final class DispatchersModule {
  public static final DispatchersModule INSTANCE = new DispatchersModule();

  @MainDispatcher
  public final ii0 providerMainDispatcher() {
    return au.c();
  }

  /**
   * Io and Default share one return type, so only these qualifiers tell them apart.
   */
  @IoDispatcher
  public final in providerIoDispatcher() {
    return au.b();
  }

  @DefaultDispatcher
  public final in providerDefaultDispatcher() {
    return au.a();
  }

  private DispatchersModule() {
  }
}
