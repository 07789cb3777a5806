package com.torderel.commonlib.di.repository;

import unnamed.g71;
import unnamed.on;

public final class ScopeRepository_Factory implements g71 {
  private final g71 mainScopeProvider;

  public ScopeRepository_Factory(g71 mainScopeProvider) {
    this.mainScopeProvider = mainScopeProvider;
  }

  @Override
  public ScopeRepository get() {
    // Every get() pulls a scope from the provider and wraps it in a new repository; nothing is
    // cached.
    return newInstance((on) mainScopeProvider.get());
  }

  public static ScopeRepository_Factory create(g71 mainScopeProvider) {
    return new ScopeRepository_Factory(mainScopeProvider);
  }

  public static ScopeRepository newInstance(on mainScope) {
    return new ScopeRepository(mainScope);
  }
}
