/*
 * Bundles the main, IO and default coroutine dispatchers into one object, so callers reach all
 * three through a single injected repository or entry point. The fields are final and set once in
 * the constructor.
 */
package com.torderel.commonlib.di.repository;

import com.torderel.commonlib.di.DefaultDispatcher;
import com.torderel.commonlib.di.IoDispatcher;
import com.torderel.commonlib.di.MainDispatcher;

import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlin.jvm.internal.Intrinsics;

public final class DispatchersRepository {
  private final MainCoroutineDispatcher mainDispatcher;
  private final CoroutineDispatcher ioDispatcher;
  private final CoroutineDispatcher defaultDispatcher;

  public final CoroutineDispatcher getDefaultDispatcher() {
    return this.defaultDispatcher;
  }

  public final CoroutineDispatcher getIoDispatcher() {
    return this.ioDispatcher;
  }

  public final MainCoroutineDispatcher getMainDispatcher() {
    return this.mainDispatcher;
  }

  /**
   * Each parameter's annotation selects which dispatcher binding fills it. IO and Default share
   * the type CoroutineDispatcher, so swapping the tags would swap the pools without any type
   * error.
   */
  public DispatchersRepository(@MainDispatcher MainCoroutineDispatcher mainDispatcher, @IoDispatcher CoroutineDispatcher ioDispatcher, @DefaultDispatcher CoroutineDispatcher defaultDispatcher) {
    super();
    Intrinsics.checkNotNullParameter(mainDispatcher, "mainDispatcher");
    Intrinsics.checkNotNullParameter(ioDispatcher, "ioDispatcher");
    Intrinsics.checkNotNullParameter(defaultDispatcher, "defaultDispatcher");
    this.mainDispatcher = mainDispatcher;
    this.ioDispatcher = ioDispatcher;
    this.defaultDispatcher = defaultDispatcher;
  }
}
