/*
 * Builds the CoroutineScope tagged MainScope from the main dispatcher plus a SupervisorJob, for
 * work that must run on the main dispatcher.
 */
package com.torderel.commonlib.di;

import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.SupervisorKt;

public final class ScopeModule {
  public static final ScopeModule INSTANCE = new ScopeModule();

  /**
   * The SupervisorJob has no parent, so a failing child coroutine does not cancel its siblings or
   * the scope itself.
   */
  @MainScope
  public final CoroutineScope provideMainScope(@MainDispatcher MainCoroutineDispatcher dispatcher) {
    Intrinsics.checkNotNullParameter(dispatcher, "dispatcher");
    // Nothing is cached; every call combines the given dispatcher and passes it to CoroutineScopeKt.CoroutineScope.
    return CoroutineScopeKt.CoroutineScope(dispatcher.plus(SupervisorKt.SupervisorJob(null)));
  }

  private ScopeModule() {
  }
}
