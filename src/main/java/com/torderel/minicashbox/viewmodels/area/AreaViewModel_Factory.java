/*
 * Builds AreaViewModel instances from five providers: three repositories and two coroutine
 * dispatchers. The providers are stored on construction. Each get call pulls one value from each
 * provider in turn, casts it, and hands it to newInstance, which calls the view model constructor.
 * newInstance can also be called directly with ready-made dependencies.
 */
package com.torderel.minicashbox.viewmodels.area;

import com.torderel.cashbox.repository.sdk.DeviceRepository;
import com.torderel.minicashbox.repository.AreaRepository;
import com.torderel.minicashbox.repository.PayRepository;

import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

public final class AreaViewModel_Factory implements Provider {
  /**
   * Raw Provider fields, so values arrive as Object and are cast in get. They are final and set
   * only in the constructor.
   */
  private final Provider repositoryProvider;

  private final Provider deviceRepositoryProvider;

  private final Provider payRepositoryProvider;

  private final Provider ioDispatcherProvider;

  private final Provider defaultDispatcherProvider;

  public AreaViewModel_Factory(Provider repositoryProvider,
      Provider deviceRepositoryProvider,
      Provider payRepositoryProvider,
      Provider ioDispatcherProvider,
      Provider defaultDispatcherProvider) {
    // No provider is called or null-checked here. A null one fails with NullPointerException only
    // when get runs.
    this.repositoryProvider = repositoryProvider;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.payRepositoryProvider = payRepositoryProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
  }

  /**
   * Each call returns a new AreaViewModel and pulls a fresh value from every provider, in
   * parameter order.
   */
  @Override
  public AreaViewModel get() {
    // Order must match newInstance. A misplaced repository provider throws ClassCastException, but
    // swapped dispatcher providers, both cast to CoroutineDispatcher, pass silently.
    return newInstance((AreaRepository) repositoryProvider.get(), (DeviceRepository) deviceRepositoryProvider.get(), (PayRepository) payRepositoryProvider.get(), (CoroutineDispatcher) ioDispatcherProvider.get(), (CoroutineDispatcher) defaultDispatcherProvider.get());
  }

  /**
   * Parameters are positional and all Provider, so reordering still compiles.
   */
  public static AreaViewModel_Factory create(Provider repositoryProvider,
      Provider deviceRepositoryProvider,
      Provider payRepositoryProvider,
      Provider ioDispatcherProvider,
      Provider defaultDispatcherProvider) {
    return new AreaViewModel_Factory(repositoryProvider, deviceRepositoryProvider, payRepositoryProvider, ioDispatcherProvider, defaultDispatcherProvider);
  }

  public static AreaViewModel newInstance(AreaRepository repository,
      DeviceRepository deviceRepository, PayRepository payRepository,
      CoroutineDispatcher ioDispatcher, CoroutineDispatcher defaultDispatcher) {
    return new AreaViewModel(repository, deviceRepository, payRepository, ioDispatcher, defaultDispatcher);
  }
}
