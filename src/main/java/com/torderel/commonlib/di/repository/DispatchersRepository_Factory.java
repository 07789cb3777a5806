package com.torderel.commonlib.di.repository;

import unnamed.g71;
import unnamed.ii0;
import unnamed.in;

/**
 * Each get() asks all three providers again and builds a new repository; no instance is kept.
 */
public final class DispatchersRepository_Factory implements g71 {
  private final g71 mainDispatcherProvider;

  private final g71 ioDispatcherProvider;

  private final g71 defaultDispatcherProvider;

  public DispatchersRepository_Factory(g71 mainDispatcherProvider, g71 ioDispatcherProvider, g71 defaultDispatcherProvider) {
    super();

    this.mainDispatcherProvider = mainDispatcherProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
  }

  public static DispatchersRepository_Factory create(g71 mainDispatcherProvider, g71 ioDispatcherProvider, g71 defaultDispatcherProvider) {
    return new DispatchersRepository_Factory(mainDispatcherProvider, ioDispatcherProvider, defaultDispatcherProvider);
  }

  public static DispatchersRepository newInstance(ii0 mainDispatcher, in ioDispatcher, in defaultDispatcher) {
    return new DispatchersRepository(mainDispatcher, ioDispatcher, defaultDispatcher);
  }

  @Override
  public DispatchersRepository get() {
    // Provider order must match the constructor: main, io, default. Swapping io and default
    // compiles but silently exchanges the dispatchers.
    return newInstance((ii0) this.mainDispatcherProvider.get(), (in) this.ioDispatcherProvider.get(), (in) this.defaultDispatcherProvider.get());
  }
}
