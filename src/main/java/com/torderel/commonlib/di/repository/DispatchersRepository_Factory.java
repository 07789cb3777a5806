/*
 * Provider for DispatchersRepository that holds one provider per dispatcher. get reads all three
 * and calls newInstance, so each get yields a new repository wrapping whatever the providers
 * return at that moment.
 */
package com.torderel.commonlib.di.repository;

import javax.inject.Provider;
import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlinx.coroutines.CoroutineDispatcher;

public final class DispatchersRepository_Factory implements Provider {
  private final Provider mainDispatcherProvider;

  private final Provider ioDispatcherProvider;

  private final Provider defaultDispatcherProvider;

  /**
   * Argument order matters: main, then IO, then default. The IO and default providers have the
   * same raw type, so swapping them compiles but inverts the dispatchers.
   */
  public DispatchersRepository_Factory(Provider mainDispatcherProvider, Provider ioDispatcherProvider, Provider defaultDispatcherProvider) {
    super();

    this.mainDispatcherProvider = mainDispatcherProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
  }

  public static DispatchersRepository_Factory create(Provider mainDispatcherProvider, Provider ioDispatcherProvider, Provider defaultDispatcherProvider) {
    return new DispatchersRepository_Factory(mainDispatcherProvider, ioDispatcherProvider, defaultDispatcherProvider);
  }

  public static DispatchersRepository newInstance(MainCoroutineDispatcher mainDispatcher, CoroutineDispatcher ioDispatcher, CoroutineDispatcher defaultDispatcher) {
    return new DispatchersRepository(mainDispatcher, ioDispatcher, defaultDispatcher);
  }

  @Override
  public DispatchersRepository get() {
    // Reads the providers in the order main, IO, default, and each cast fails at once if its
    // provider returns another type.
    return newInstance((MainCoroutineDispatcher) this.mainDispatcherProvider.get(), (CoroutineDispatcher) this.ioDispatcherProvider.get(), (CoroutineDispatcher) this.defaultDispatcherProvider.get());
  }
}
