/*
 * Builds AccountAreaViewModel instances for dependency injection from six providers: four
 * repositories and two coroutine dispatchers. The constructor and create only store the providers.
 * Each later get call asks every provider for a value, casts it to the type newInstance expects
 * and passes it on, and newInstance calls the view model constructor. Callers that already hold
 * the dependencies can call newInstance directly and skip the providers.
 */
package com.torderel.minicashbox.viewmodels.area;

import com.torderel.cashbox.repository.sdk.DeviceRepository;
import com.torderel.minicashbox.repository.AccountPageRepository;
import com.torderel.minicashbox.repository.AreaRepository;
import com.torderel.minicashbox.repository.PayRepository;

import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

public final class AccountAreaViewModel_Factory implements Provider {
  /**
   * The providers are raw, so get receives each value as Object and must cast it. All six fields
   * are set once in the constructor and never reassigned.
   */
  private final Provider repositoryProvider;

  private final Provider deviceRepositoryProvider;

  private final Provider payRepositoryProvider;

  private final Provider accountPageRepositoryProvider;

  private final Provider ioDispatcherProvider;

  private final Provider defaultDispatcherProvider;

  public AccountAreaViewModel_Factory(Provider repositoryProvider,
      Provider deviceRepositoryProvider,
      Provider payRepositoryProvider,
      Provider accountPageRepositoryProvider,
      Provider ioDispatcherProvider,
      Provider defaultDispatcherProvider) {
    // Providers are stored without being called or checked, so a null provider only shows up as a
    // NullPointerException at the first get.
    this.repositoryProvider = repositoryProvider;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.payRepositoryProvider = payRepositoryProvider;
    this.accountPageRepositoryProvider = accountPageRepositoryProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
  }

  /**
   * Builds a fresh view model on every call, with no caching. Java evaluates the six provider
   * calls left to right, so any side effects they have happen in parameter order.
   */
  @Override
  public AccountAreaViewModel get() {
    // Argument order must match newInstance. A misplaced repository provider fails here with
    // ClassCastException, but the two dispatcher providers are both cast to CoroutineDispatcher, so swapping them
    // goes unnoticed.
    return newInstance((AreaRepository) repositoryProvider.get(), (DeviceRepository) deviceRepositoryProvider.get(), (PayRepository) payRepositoryProvider.get(), (AccountPageRepository) accountPageRepositoryProvider.get(), (CoroutineDispatcher) ioDispatcherProvider.get(), (CoroutineDispatcher) defaultDispatcherProvider.get());
  }

  /**
   * Parameters are positional and all of type Provider, so the compiler cannot catch a reordering.
   */
  public static AccountAreaViewModel_Factory create(
      Provider repositoryProvider,
      Provider deviceRepositoryProvider,
      Provider payRepositoryProvider,
      Provider accountPageRepositoryProvider,
      Provider ioDispatcherProvider,
      Provider defaultDispatcherProvider) {
    // Only wraps the constructor: nothing is resolved until get runs.
    return new AccountAreaViewModel_Factory(repositoryProvider, deviceRepositoryProvider, payRepositoryProvider, accountPageRepositoryProvider, ioDispatcherProvider, defaultDispatcherProvider);
  }

  public static AccountAreaViewModel newInstance(AreaRepository repository,
      DeviceRepository deviceRepository, PayRepository payRepository,
      AccountPageRepository accountPageRepository, CoroutineDispatcher ioDispatcher,
      CoroutineDispatcher defaultDispatcher) {
    return new AccountAreaViewModel(repository, deviceRepository, payRepository, accountPageRepository, ioDispatcher, defaultDispatcher);
  }
}
