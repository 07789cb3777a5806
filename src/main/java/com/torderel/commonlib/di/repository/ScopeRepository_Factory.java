/*
 * Provider that wraps the scope from mainScopeProvider in a new ScopeRepository on each get.
 * newInstance is the direct path when a CoroutineScope is already at hand.
 */
package com.torderel.commonlib.di.repository;

import javax.inject.Provider;
import kotlinx.coroutines.CoroutineScope;

public final class ScopeRepository_Factory implements Provider {
  private final Provider mainScopeProvider;

  public ScopeRepository_Factory(Provider mainScopeProvider) {
    this.mainScopeProvider = mainScopeProvider;
  }

  @Override
  public ScopeRepository get() {
    // Whether repositories share one scope depends on whether mainScopeProvider caches it.
    return newInstance((CoroutineScope) mainScopeProvider.get());
  }

  public static ScopeRepository_Factory create(Provider mainScopeProvider) {
    return new ScopeRepository_Factory(mainScopeProvider);
  }

  public static ScopeRepository newInstance(CoroutineScope mainScope) {
    return new ScopeRepository(mainScope);
  }
}
