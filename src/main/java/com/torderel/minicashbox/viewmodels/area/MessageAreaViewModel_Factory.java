/*
 * Builds MessageAreaViewModel instances from five providers: three repositories and two coroutine
 * dispatchers. The constructor only records the providers. Every get call then pulls and casts one
 * value from each provider and passes them to newInstance, which calls the view model constructor.
 * newInstance also works alone when the dependencies are already at hand.
 */
package com.torderel.minicashbox.viewmodels.area;

import com.torderel.cashbox.repository.sdk.DeviceRepository;
import com.torderel.minicashbox.repository.AreaRepository;
import com.torderel.minicashbox.repository.PayRepository;

import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

public final class MessageAreaViewModel_Factory implements Provider {
  /**
   * Raw Provider fields: get receives Object values and casts them. The fields are final and
   * assigned only here in the constructor.
   */
  private final Provider repositoryProvider;

  private final Provider deviceRepositoryProvider;

  private final Provider payRepositoryProvider;

  private final Provider ioDispatcherProvider;

  private final Provider defaultDispatcherProvider;

  public MessageAreaViewModel_Factory(Provider repositoryProvider,
      Provider deviceRepositoryProvider,
      Provider payRepositoryProvider,
      Provider ioDispatcherProvider,
      Provider defaultDispatcherProvider) {
    // No provider is invoked or null-checked at construction, so a null provider fails with
    // NullPointerException on the first get.
    this.repositoryProvider = repositoryProvider;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.payRepositoryProvider = payRepositoryProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
  }

  /**
   * Every call creates another MessageAreaViewModel, calling each provider once, in parameter
   * order.
   */
  @Override
  public MessageAreaViewModel get() {
    // Order must match newInstance. A misplaced repository provider throws ClassCastException, but
    // swapped dispatcher providers, both cast to CoroutineDispatcher, go unnoticed.
    return newInstance((AreaRepository) repositoryProvider.get(), (DeviceRepository) deviceRepositoryProvider.get(), (PayRepository) payRepositoryProvider.get(), (CoroutineDispatcher) ioDispatcherProvider.get(), (CoroutineDispatcher) defaultDispatcherProvider.get());
  }

  /**
   * Parameters are positional and all Provider, so a reordering still compiles.
   */
  public static MessageAreaViewModel_Factory create(Provider repositoryProvider,
      Provider deviceRepositoryProvider,
      Provider payRepositoryProvider,
      Provider ioDispatcherProvider,
      Provider defaultDispatcherProvider) {
    return new MessageAreaViewModel_Factory(repositoryProvider, deviceRepositoryProvider, payRepositoryProvider, ioDispatcherProvider, defaultDispatcherProvider);
  }

  public static MessageAreaViewModel newInstance(AreaRepository repository,
      DeviceRepository deviceRepository, PayRepository payRepository,
      CoroutineDispatcher ioDispatcher, CoroutineDispatcher defaultDispatcher) {
    return new MessageAreaViewModel(repository, deviceRepository, payRepository, ioDispatcher, defaultDispatcher);
  }
}
