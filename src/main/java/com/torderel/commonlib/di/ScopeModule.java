package com.torderel.commonlib.di;

import unnamed.ii0;
import unnamed.on;
import unnamed.pn;
import unnamed.qc0;
import unnamed.xp1;

public final class ScopeModule {
  public static final ScopeModule INSTANCE = new ScopeModule();

  @MainScope
  public final on provideMainScope(@MainDispatcher ii0 dispatcher) {
    qc0.e(dispatcher, "dispatcher");
    // Nothing is cached; every call combines the given dispatcher and passes it to pn.a.
    return pn.a(dispatcher.plus(xp1.b(null, 1, null)));
  }

  private ScopeModule() {
  }
}
