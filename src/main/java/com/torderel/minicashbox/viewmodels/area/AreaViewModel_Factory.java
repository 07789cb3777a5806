package com.torderel.minicashbox.viewmodels.area;

import com.torderel.cashbox.repository.sdk.DeviceRepository;
import com.torderel.minicashbox.repository.AreaRepository;
import com.torderel.minicashbox.repository.PayRepository;

import unnamed.g71;
import unnamed.in;

/**
 * Builds an AreaViewModel from five providers, asking each provider again on every get() call.
 */
public final class AreaViewModel_Factory implements g71 {
  private final g71 repositoryProvider;

  private final g71 deviceRepositoryProvider;

  private final g71 payRepositoryProvider;

  private final g71 ioDispatcherProvider;

  private final g71 defaultDispatcherProvider;

  public AreaViewModel_Factory(g71 repositoryProvider,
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
  public AreaViewModel get() {
    // Order must match newInstance. A misplaced repository provider throws ClassCastException, but
    // swapped dispatcher providers, both cast to in, pass silently.
    return newInstance((AreaRepository) repositoryProvider.get(), (DeviceRepository) deviceRepositoryProvider.get(), (PayRepository) payRepositoryProvider.get(), (in) ioDispatcherProvider.get(), (in) defaultDispatcherProvider.get());
  }

  /**
   * Parameters are positional and all g71, so reordering still compiles.
   */
  public static AreaViewModel_Factory create(g71 repositoryProvider,
      g71 deviceRepositoryProvider,
      g71 payRepositoryProvider,
      g71 ioDispatcherProvider,
      g71 defaultDispatcherProvider) {
    return new AreaViewModel_Factory(repositoryProvider, deviceRepositoryProvider, payRepositoryProvider, ioDispatcherProvider, defaultDispatcherProvider);
  }

  public static AreaViewModel newInstance(AreaRepository repository,
      DeviceRepository deviceRepository, PayRepository payRepository,
      in ioDispatcher, in defaultDispatcher) {
    return new AreaViewModel(repository, deviceRepository, payRepository, ioDispatcher, defaultDispatcher);
  }
}
