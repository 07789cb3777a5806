/*
 * Builds DeviceViewModel objects on demand as a javax.inject Provider. It holds providers for the
 * repository and the coroutine dispatcher, and each get call asks both providers for a value and
 * then constructs a new view model from them. create wraps the two providers in a new factory.
 */
package com.torderel.cashbox.viewmodel.sdk;

import com.torderel.cashbox.repository.sdk.DeviceRepository;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class DeviceViewModel_Factory implements Provider<DeviceViewModel> {
  private final Provider<DeviceRepository> repositoryProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public DeviceViewModel_Factory(Provider<DeviceRepository> repositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.repositoryProvider = repositoryProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public DeviceViewModel get() {
    return newInstance(repositoryProvider.get(), ioDispatcherProvider.get());
  }

  public static DeviceViewModel_Factory create(Provider<DeviceRepository> repositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new DeviceViewModel_Factory(repositoryProvider, ioDispatcherProvider);
  }

  /**
   * Builds the view model straight from dependencies the caller already holds, without going
   * through any provider; get also ends here.
   */
  public static DeviceViewModel newInstance(DeviceRepository repository,
      CoroutineDispatcher ioDispatcher) {
    return new DeviceViewModel(repository, ioDispatcher);
  }
}
