package com.torderel.minicashbox.viewmodels.area;

import com.torderel.cashbox.repository.sdk.DeviceRepository;
import com.torderel.minicashbox.repository.AreaRepository;
import com.torderel.minicashbox.repository.HomePageRepository;
import com.torderel.minicashbox.repository.PayRepository;

import unnamed.g71;
import unnamed.in;

/**
 * Builds a HomePageAreaViewModel from six providers. Each get() asks every provider again instead
 * of caching the results.
 */
public final class HomePageAreaViewModel_Factory implements g71 {
  private final g71 repositoryProvider;

  private final g71 homePageRepositoryProvider;

  private final g71 deviceRepositoryProvider;

  private final g71 payRepositoryProvider;

  private final g71 ioDispatcherProvider;

  private final g71 defaultDispatcherProvider;

  public HomePageAreaViewModel_Factory(g71 repositoryProvider,
      g71 homePageRepositoryProvider,
      g71 deviceRepositoryProvider,
      g71 payRepositoryProvider,
      g71 ioDispatcherProvider,
      g71 defaultDispatcherProvider) {
    this.repositoryProvider = repositoryProvider;
    this.homePageRepositoryProvider = homePageRepositoryProvider;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.payRepositoryProvider = payRepositoryProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
  }

  @Override
  public HomePageAreaViewModel get() {
    // Order must match newInstance. A misplaced repository provider fails with ClassCastException,
    // but swapping the two dispatcher providers, both cast to in, goes unnoticed.
    return newInstance((AreaRepository) repositoryProvider.get(), (HomePageRepository) homePageRepositoryProvider.get(), (DeviceRepository) deviceRepositoryProvider.get(), (PayRepository) payRepositoryProvider.get(), (in) ioDispatcherProvider.get(), (in) defaultDispatcherProvider.get());
  }

  /**
   * All six parameters are g71 and positional, so a reordering still compiles.
   */
  public static HomePageAreaViewModel_Factory create(g71 repositoryProvider,
      g71 homePageRepositoryProvider,
      g71 deviceRepositoryProvider,
      g71 payRepositoryProvider,
      g71 ioDispatcherProvider,
      g71 defaultDispatcherProvider) {
    return new HomePageAreaViewModel_Factory(repositoryProvider, homePageRepositoryProvider, deviceRepositoryProvider, payRepositoryProvider, ioDispatcherProvider, defaultDispatcherProvider);
  }

  /**
   * Builds the view model straight from ready instances, bypassing the providers.
   */
  public static HomePageAreaViewModel newInstance(AreaRepository repository,
      HomePageRepository homePageRepository, DeviceRepository deviceRepository,
      PayRepository payRepository, in ioDispatcher,
      in defaultDispatcher) {
    return new HomePageAreaViewModel(repository, homePageRepository, deviceRepository, payRepository, ioDispatcher, defaultDispatcher);
  }
}
