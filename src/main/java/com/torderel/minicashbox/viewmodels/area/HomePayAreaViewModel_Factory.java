/*
 * Builds HomePayAreaViewModel instances from six providers: the area, home pay page, device and
 * pay repositories plus two coroutine dispatchers. The providers are only stored when the factory
 * is built. On each get call, every provider is asked for a value, each value is cast to its
 * parameter type, and newInstance forwards them all to the view model constructor. Callers with
 * the dependencies in hand can use newInstance directly.
 */
package com.torderel.minicashbox.viewmodels.area;

import com.torderel.cashbox.repository.sdk.DeviceRepository;
import com.torderel.minicashbox.repository.AreaRepository;
import com.torderel.minicashbox.repository.HomePayPageRepository;
import com.torderel.minicashbox.repository.PayRepository;

import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

public final class HomePayAreaViewModel_Factory implements Provider {
  /**
   * The providers are raw, so get has to cast each Object they return. The fields are final and
   * set once.
   */
  private final Provider repositoryProvider;

  private final Provider homePayPageRepositoryProvider;

  private final Provider deviceRepositoryProvider;

  private final Provider payRepositoryProvider;

  private final Provider ioDispatcherProvider;

  private final Provider defaultDispatcherProvider;

  public HomePayAreaViewModel_Factory(Provider repositoryProvider,
      Provider homePayPageRepositoryProvider,
      Provider deviceRepositoryProvider,
      Provider payRepositoryProvider,
      Provider ioDispatcherProvider,
      Provider defaultDispatcherProvider) {
    // Nothing is called or checked yet, so a null provider only fails, with NullPointerException,
    // once get runs.
    this.repositoryProvider = repositoryProvider;
    this.homePayPageRepositoryProvider = homePayPageRepositoryProvider;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.payRepositoryProvider = payRepositoryProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
  }

  /**
   * Returns a new view model per call. The provider calls run in parameter order, so that is the
   * order in which their side effects happen.
   */
  @Override
  public HomePayAreaViewModel get() {
    // Order must match newInstance. A misplaced repository provider throws ClassCastException,
    // while swapped dispatcher providers, both cast to CoroutineDispatcher, pass silently.
    return newInstance((AreaRepository) repositoryProvider.get(), (HomePayPageRepository) homePayPageRepositoryProvider.get(), (DeviceRepository) deviceRepositoryProvider.get(), (PayRepository) payRepositoryProvider.get(), (CoroutineDispatcher) ioDispatcherProvider.get(), (CoroutineDispatcher) defaultDispatcherProvider.get());
  }

  /**
   * Parameters are positional and all of type Provider, so the compiler cannot catch a reordering.
   */
  public static HomePayAreaViewModel_Factory create(Provider repositoryProvider,
      Provider homePayPageRepositoryProvider,
      Provider deviceRepositoryProvider,
      Provider payRepositoryProvider,
      Provider ioDispatcherProvider,
      Provider defaultDispatcherProvider) {
    return new HomePayAreaViewModel_Factory(repositoryProvider, homePayPageRepositoryProvider, deviceRepositoryProvider, payRepositoryProvider, ioDispatcherProvider, defaultDispatcherProvider);
  }

  public static HomePayAreaViewModel newInstance(AreaRepository repository,
      HomePayPageRepository homePayPageRepository, DeviceRepository deviceRepository,
      PayRepository payRepository, CoroutineDispatcher ioDispatcher,
      CoroutineDispatcher defaultDispatcher) {
    return new HomePayAreaViewModel(repository, homePayPageRepository, deviceRepository, payRepository, ioDispatcher, defaultDispatcher);
  }
}
