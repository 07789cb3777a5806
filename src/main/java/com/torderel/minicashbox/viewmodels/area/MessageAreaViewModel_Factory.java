package com.torderel.minicashbox.viewmodels.area;

import com.torderel.cashbox.repository.sdk.DeviceRepository;
import com.torderel.minicashbox.repository.AreaRepository;
import com.torderel.minicashbox.repository.PayRepository;

import unnamed.g71;
import unnamed.in;

/**
 * Builds a MessageAreaViewModel from five providers, asking every provider again on each get()
 * call.
 */
public final class MessageAreaViewModel_Factory implements g71 {
  private final g71 repositoryProvider;

  private final g71 deviceRepositoryProvider;

  private final g71 payRepositoryProvider;

  private final g71 ioDispatcherProvider;

  private final g71 defaultDispatcherProvider;

  public MessageAreaViewModel_Factory(g71 repositoryProvider,
      g71 deviceRepositoryProvider,
      g71 payRepositoryProvider,
      g71 ioDispatcherProvider,
      g71 defaultDispatcherProvider) {
    this.repositoryProvider = repositoryProvider;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.payRepositoryProvider = payRepositoryProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
  }

  @Override
  public MessageAreaViewModel get() {
    // Order must match newInstance. A misplaced repository provider throws ClassCastException, but
    // swapped dispatcher providers, both cast to in, go unnoticed.
    return newInstance((AreaRepository) repositoryProvider.get(), (DeviceRepository) deviceRepositoryProvider.get(), (PayRepository) payRepositoryProvider.get(), (in) ioDispatcherProvider.get(), (in) defaultDispatcherProvider.get());
  }

  /**
   * Parameters are positional and all g71, so a reordering still compiles.
   */
  public static MessageAreaViewModel_Factory create(g71 repositoryProvider,
      g71 deviceRepositoryProvider,
      g71 payRepositoryProvider,
      g71 ioDispatcherProvider,
      g71 defaultDispatcherProvider) {
    return new MessageAreaViewModel_Factory(repositoryProvider, deviceRepositoryProvider, payRepositoryProvider, ioDispatcherProvider, defaultDispatcherProvider);
  }

  /**
   * Builds the view model from ready instances without providers.
   */
  public static MessageAreaViewModel newInstance(AreaRepository repository,
      DeviceRepository deviceRepository, PayRepository payRepository,
      in ioDispatcher, in defaultDispatcher) {
    return new MessageAreaViewModel(repository, deviceRepository, payRepository, ioDispatcher, defaultDispatcher);
  }
}
