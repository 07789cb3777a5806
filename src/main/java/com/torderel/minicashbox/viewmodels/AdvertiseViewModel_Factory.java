package com.torderel.minicashbox.viewmodels;

import android.app.Application;

import com.torderel.minicashbox.repository.AdvertiseRepository;

import unnamed.g71;
import unnamed.in;

/**
 * Builds an AdvertiseViewModel from three providers. Each get() resolves all three again and
 * returns a new instance.
 */
public final class AdvertiseViewModel_Factory implements g71 {
  private final g71 applicationProvider;

  private final g71 repositoryProvider;

  private final g71 defaultDispatcherProvider;

  public AdvertiseViewModel_Factory(g71 applicationProvider,
      g71 repositoryProvider,
      g71 defaultDispatcherProvider) {
    this.applicationProvider = applicationProvider;
    this.repositoryProvider = repositoryProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
  }

  @Override
  public AdvertiseViewModel get() {
    // Provider results are cast, so a provider of the wrong type throws ClassCastException here.
    return newInstance((Application) applicationProvider.get(), (AdvertiseRepository) repositoryProvider.get(),
        (in) defaultDispatcherProvider.get());
  }

  public static AdvertiseViewModel_Factory create(g71 applicationProvider,
      g71 repositoryProvider,
      g71 defaultDispatcherProvider) {
    return new AdvertiseViewModel_Factory(applicationProvider, repositoryProvider, defaultDispatcherProvider);
  }

  /**
   * Constructs directly without providers. The argument order follows the AdvertiseViewModel
   * constructor.
   */
  public static AdvertiseViewModel newInstance(Application application,
      AdvertiseRepository repository, in defaultDispatcher) {
    return new AdvertiseViewModel(application, repository, defaultDispatcher);
  }
}
