/*
 * Builds HomePageAreaViewModel instances from six providers: the area, home page, device and pay
 * repositories and two coroutine dispatchers. The constructor and create just keep the providers.
 * Each get call fetches one value from each provider, casts it, and passes the result to
 * newInstance, which calls the view model constructor. Code holding the dependencies already can
 * call newInstance directly.
 */
package com.torderel.minicashbox.viewmodels.area;

import com.torderel.cashbox.repository.sdk.DeviceRepository;
import com.torderel.minicashbox.repository.AreaRepository;
import com.torderel.minicashbox.repository.HomePageRepository;
import com.torderel.minicashbox.repository.PayRepository;

import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

public final class HomePageAreaViewModel_Factory implements Provider {
  /**
   * Raw providers, so every value comes back as Object and is cast in get. The fields are final
   * and assigned only in the constructor.
   */
  private final Provider repositoryProvider;

  private final Provider homePageRepositoryProvider;

  private final Provider deviceRepositoryProvider;

  private final Provider payRepositoryProvider;

  private final Provider ioDispatcherProvider;

  private final Provider defaultDispatcherProvider;

  public HomePageAreaViewModel_Factory(Provider repositoryProvider,
      Provider homePageRepositoryProvider,
      Provider deviceRepositoryProvider,
      Provider payRepositoryProvider,
      Provider ioDispatcherProvider,
      Provider defaultDispatcherProvider) {
    // Providers are kept as given, with no call or null check. A null one surfaces as
    // NullPointerException only inside get.
    this.repositoryProvider = repositoryProvider;
    this.homePageRepositoryProvider = homePageRepositoryProvider;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.payRepositoryProvider = payRepositoryProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
  }

  /**
   * No caching: every call creates a new view model and calls all six providers again, left to
   * right.
   */
  @Override
  public HomePageAreaViewModel get() {
    // Order must match newInstance. A misplaced repository provider fails with ClassCastException,
    // but swapping the two dispatcher providers, both cast to CoroutineDispatcher, goes unnoticed.
    return newInstance((AreaRepository) repositoryProvider.get(), (HomePageRepository) homePageRepositoryProvider.get(), (DeviceRepository) deviceRepositoryProvider.get(), (PayRepository) payRepositoryProvider.get(), (CoroutineDispatcher) ioDispatcherProvider.get(), (CoroutineDispatcher) defaultDispatcherProvider.get());
  }

  /**
   * All six parameters are Provider and positional, so a reordering still compiles.
   */
  public static HomePageAreaViewModel_Factory create(Provider repositoryProvider,
      Provider homePageRepositoryProvider,
      Provider deviceRepositoryProvider,
      Provider payRepositoryProvider,
      Provider ioDispatcherProvider,
      Provider defaultDispatcherProvider) {
    return new HomePageAreaViewModel_Factory(repositoryProvider, homePageRepositoryProvider, deviceRepositoryProvider, payRepositoryProvider, ioDispatcherProvider, defaultDispatcherProvider);
  }

  public static HomePageAreaViewModel newInstance(AreaRepository repository,
      HomePageRepository homePageRepository, DeviceRepository deviceRepository,
      PayRepository payRepository, CoroutineDispatcher ioDispatcher,
      CoroutineDispatcher defaultDispatcher) {
    // Unlike the account factory, the second repository slot here is the home page repository,
    // ahead of the device and pay repositories.
    return new HomePageAreaViewModel(repository, homePageRepository, deviceRepository, payRepository, ioDispatcher, defaultDispatcher);
  }
}
