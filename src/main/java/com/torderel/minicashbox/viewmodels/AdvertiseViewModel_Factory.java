/*
 * Builds AdvertiseViewModel instances from three raw Providers: the Application, the
 * AdvertiseRepository and a CoroutineDispatcher. Each get call resolves every provider again and
 * casts the result, so a provider that yields the wrong type fails with a ClassCastException at
 * that point. newInstance calls the constructor with arguments that are already resolved.
 */
package com.torderel.minicashbox.viewmodels;

import android.app.Application;

import com.torderel.minicashbox.repository.AdvertiseRepository;

import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

public final class AdvertiseViewModel_Factory implements Provider {
  private final Provider applicationProvider;

  private final Provider repositoryProvider;

  private final Provider defaultDispatcherProvider;

  public AdvertiseViewModel_Factory(Provider applicationProvider,
      Provider repositoryProvider,
      Provider defaultDispatcherProvider) {
    this.applicationProvider = applicationProvider;
    this.repositoryProvider = repositoryProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
  }

  @Override
  public AdvertiseViewModel get() {
    // A new view model is built on each call. The providers are read in application, repository,
    // dispatcher order, which is the constructor's parameter order.
    return newInstance((Application) applicationProvider.get(), (AdvertiseRepository) repositoryProvider.get(),
        (CoroutineDispatcher) defaultDispatcherProvider.get());
  }

  public static AdvertiseViewModel_Factory create(Provider applicationProvider,
      Provider repositoryProvider,
      Provider defaultDispatcherProvider) {
    return new AdvertiseViewModel_Factory(applicationProvider, repositoryProvider, defaultDispatcherProvider);
  }

  public static AdvertiseViewModel newInstance(Application application,
      AdvertiseRepository repository, CoroutineDispatcher defaultDispatcher) {
    return new AdvertiseViewModel(application, repository, defaultDispatcher);
  }
}
