package com.torderel.minicashbox.viewmodels;

import com.torderel.minicashbox.repository.PayRepository;

import unnamed.g71;
import unnamed.in;

/**
 * Each get() asks both providers again and builds a new PayViewModel, so nothing is cached.
 */
public final class PayViewModel_Factory implements g71 {
  private final g71 repositoryProvider;

  private final g71 defaultDispatcherProvider;

  public PayViewModel_Factory(g71 repositoryProvider,
      g71 defaultDispatcherProvider) {
    this.repositoryProvider = repositoryProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
  }

  @Override
  public PayViewModel get() {
    // Arguments follow the constructor order. Both providers are g71, so swapping them at create()
    // compiles but fails here with ClassCastException.
    return newInstance((PayRepository) repositoryProvider.get(), (in) defaultDispatcherProvider.get());
  }

  public static PayViewModel_Factory create(g71 repositoryProvider,
      g71 defaultDispatcherProvider) {
    return new PayViewModel_Factory(repositoryProvider, defaultDispatcherProvider);
  }

  public static PayViewModel newInstance(PayRepository repository,
      in defaultDispatcher) {
    return new PayViewModel(repository, defaultDispatcher);
  }
}
