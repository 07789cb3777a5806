package com.torderel.commonlib.di;

import unnamed.g71;
import unnamed.ii0;
import unnamed.o41;
import unnamed.on;

public final class ScopeModule_ProvideMainScopeFactory implements g71 {
  private final g71 dispatcherProvider;

  public ScopeModule_ProvideMainScopeFactory(g71 dispatcherProvider) {
    this.dispatcherProvider = dispatcherProvider;
  }

  public static ScopeModule_ProvideMainScopeFactory create(g71 dispatcherProvider) {
    return new ScopeModule_ProvideMainScopeFactory(dispatcherProvider);
  }

  public static on provideMainScope(ii0 dispatcher) {
    return (on) o41.d(ScopeModule.INSTANCE.provideMainScope(dispatcher));
  }

  @Override
  public on get() {
    // Each get() fetches the dispatcher again and reruns provideMainScope, so this factory never
    // hands out a kept scope.
    return provideMainScope((ii0) dispatcherProvider.get());
  }
}
