/*
 * Provider for the main CoroutineScope. get asks dispatcherProvider for a MainCoroutineDispatcher
 * and hands it to ScopeModule, so every get yields a new scope with its own SupervisorJob unless
 * the caller caches it.
 */
package com.torderel.commonlib.di;

import javax.inject.Provider;
import kotlinx.coroutines.MainCoroutineDispatcher;
import dagger.internal.Preconditions;
import kotlinx.coroutines.CoroutineScope;

public final class ScopeModule_ProvideMainScopeFactory implements Provider {
  private final Provider dispatcherProvider;

  public ScopeModule_ProvideMainScopeFactory(Provider dispatcherProvider) {
    this.dispatcherProvider = dispatcherProvider;
  }

  public static ScopeModule_ProvideMainScopeFactory create(Provider dispatcherProvider) {
    return new ScopeModule_ProvideMainScopeFactory(dispatcherProvider);
  }

  public static CoroutineScope provideMainScope(MainCoroutineDispatcher dispatcher) {
    // A null scope from the module raises a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(ScopeModule.INSTANCE.provideMainScope(dispatcher));
  }

  @Override
  public CoroutineScope get() {
    return provideMainScope((MainCoroutineDispatcher) dispatcherProvider.get());
  }
}
