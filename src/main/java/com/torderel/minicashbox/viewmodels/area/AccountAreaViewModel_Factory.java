package com.torderel.minicashbox.viewmodels.area;

import com.torderel.cashbox.repository.sdk.DeviceRepository;
import com.torderel.minicashbox.repository.AccountPageRepository;
import com.torderel.minicashbox.repository.AreaRepository;
import com.torderel.minicashbox.repository.PayRepository;

import unnamed.g71;
import unnamed.in;

/**
 * Builds an AccountAreaViewModel from six providers. It holds the providers rather than the
 * repositories, so each get() call asks every provider again.
 */
public final class AccountAreaViewModel_Factory implements g71 {
  private final g71 repositoryProvider;

  private final g71 deviceRepositoryProvider;

  private final g71 payRepositoryProvider;

  private final g71 accountPageRepositoryProvider;

  private final g71 ioDispatcherProvider;

  private final g71 defaultDispatcherProvider;

  public AccountAreaViewModel_Factory(g71 repositoryProvider,
      g71 deviceRepositoryProvider,
      g71 payRepositoryProvider,
      g71 accountPageRepositoryProvider,
      g71 ioDispatcherProvider,
      g71 defaultDispatcherProvider) {
    this.repositoryProvider = repositoryProvider;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.payRepositoryProvider = payRepositoryProvider;
    this.accountPageRepositoryProvider = accountPageRepositoryProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
  }

  @Override
  public AccountAreaViewModel get() {
    // Argument order must match newInstance. A misplaced repository provider fails here with
    // ClassCastException, but the two dispatcher providers are both cast to in, so swapping them
    // goes unnoticed.
    return newInstance((AreaRepository) repositoryProvider.get(), (DeviceRepository) deviceRepositoryProvider.get(), (PayRepository) payRepositoryProvider.get(), (AccountPageRepository) accountPageRepositoryProvider.get(), (in) ioDispatcherProvider.get(), (in) defaultDispatcherProvider.get());
  }

  /**
   * Parameters are positional and all of type g71, so the compiler cannot catch a reordering.
   */
  public static AccountAreaViewModel_Factory create(
      g71 repositoryProvider,
      g71 deviceRepositoryProvider,
      g71 payRepositoryProvider,
      g71 accountPageRepositoryProvider,
      g71 ioDispatcherProvider,
      g71 defaultDispatcherProvider) {
    return new AccountAreaViewModel_Factory(repositoryProvider, deviceRepositoryProvider, payRepositoryProvider, accountPageRepositoryProvider, ioDispatcherProvider, defaultDispatcherProvider);
  }

  /**
   * Builds the view model directly from ready instances, bypassing the providers.
   */
  public static AccountAreaViewModel newInstance(AreaRepository repository,
      DeviceRepository deviceRepository, PayRepository payRepository,
      AccountPageRepository accountPageRepository, in ioDispatcher,
      in defaultDispatcher) {
    return new AccountAreaViewModel(repository, deviceRepository, payRepository, accountPageRepository, ioDispatcher, defaultDispatcher);
  }
}
