package com.torderel.minicashbox.viewmodels.area;

import com.torderel.cashbox.repository.sdk.DeviceRepository;
import com.torderel.minicashbox.repository.AreaRepository;
import com.torderel.minicashbox.repository.HomePayPageRepository;
import com.torderel.minicashbox.repository.PayRepository;

import unnamed.g71;
import unnamed.in;

/**
 * Builds a HomePayAreaViewModel from six providers. It holds the providers, not the repositories,
 * so each get() call asks them all again.
 */
public final class HomePayAreaViewModel_Factory implements g71 {
  private final g71 repositoryProvider;

  private final g71 homePayPageRepositoryProvider;

  private final g71 deviceRepositoryProvider;

  private final g71 payRepositoryProvider;

  private final g71 ioDispatcherProvider;

  private final g71 defaultDispatcherProvider;

  public HomePayAreaViewModel_Factory(g71 repositoryProvider,
      g71 homePayPageRepositoryProvider,
      g71 deviceRepositoryProvider,
      g71 payRepositoryProvider,
      g71 ioDispatcherProvider,
      g71 defaultDispatcherProvider) {
    this.repositoryProvider = repositoryProvider;
    this.homePayPageRepositoryProvider = homePayPageRepositoryProvider;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.payRepositoryProvider = payRepositoryProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
  }

  @Override
  public HomePayAreaViewModel get() {
    // Order must match newInstance. A misplaced repository provider throws ClassCastException,
    // while swapped dispatcher providers, both cast to in, pass silently.
    return newInstance((AreaRepository) repositoryProvider.get(), (HomePayPageRepository) homePayPageRepositoryProvider.get(), (DeviceRepository) deviceRepositoryProvider.get(), (PayRepository) payRepositoryProvider.get(), (in) ioDispatcherProvider.get(), (in) defaultDispatcherProvider.get());
  }

  /**
   * Parameters are positional and all of type g71, so the compiler cannot catch a reordering.
   */
  public static HomePayAreaViewModel_Factory create(g71 repositoryProvider,
      g71 homePayPageRepositoryProvider,
      g71 deviceRepositoryProvider,
      g71 payRepositoryProvider,
      g71 ioDispatcherProvider,
      g71 defaultDispatcherProvider) {
    return new HomePayAreaViewModel_Factory(repositoryProvider, homePayPageRepositoryProvider, deviceRepositoryProvider, payRepositoryProvider, ioDispatcherProvider, defaultDispatcherProvider);
  }

  /**
   * Builds the view model directly from ready instances, bypassing the providers.
   */
  public static HomePayAreaViewModel newInstance(AreaRepository repository,
      HomePayPageRepository homePayPageRepository, DeviceRepository deviceRepository,
      PayRepository payRepository, in ioDispatcher,
      in defaultDispatcher) {
    return new HomePayAreaViewModel(repository, homePayPageRepository, deviceRepository, payRepository, ioDispatcher, defaultDispatcher);
  }
}
