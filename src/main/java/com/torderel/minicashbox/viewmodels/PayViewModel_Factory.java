/*
 * Builds PayViewModel instances for dependency injection from two stored providers, one yielding a
 * PayRepository and one a CoroutineDispatcher. The constructor and create() only store them; each
 * get() fetches both values, casts them, and hands them to newInstance, which constructs a new
 * view model.
 */
package com.torderel.minicashbox.viewmodels;

import com.torderel.minicashbox.repository.PayRepository;

import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

public final class PayViewModel_Factory implements Provider {
  private final Provider repositoryProvider;

  private final Provider defaultDispatcherProvider;

  public PayViewModel_Factory(Provider repositoryProvider,
      Provider defaultDispatcherProvider) {
    this.repositoryProvider = repositoryProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
  }

  @Override
  public PayViewModel get() {
    // Arguments follow the constructor order. Both providers are Provider, so swapping them at create()
    // compiles but fails here with ClassCastException.
    return newInstance((PayRepository) repositoryProvider.get(), (CoroutineDispatcher) defaultDispatcherProvider.get());
  }

  public static PayViewModel_Factory create(Provider repositoryProvider,
      Provider defaultDispatcherProvider) {
    return new PayViewModel_Factory(repositoryProvider, defaultDispatcherProvider);
  }

  /**
   * Static path that bypasses the providers for callers already holding a repository and a
   * dispatcher; get() also ends here.
   */
  public static PayViewModel newInstance(PayRepository repository,
      CoroutineDispatcher defaultDispatcher) {
    return new PayViewModel(repository, defaultDispatcher);
  }
}
