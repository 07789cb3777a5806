package com.torderel.minicashbox.viewmodels;

import android.app.Application;

import com.torderel.minicashbox.repository.PrivacyProtocolRepository;

import unnamed.g71;

/**
 * Each get() asks both providers again and builds a new PrivacyProtocolViewModel, so nothing is
 * cached.
 */
public final class PrivacyProtocolViewModel_Factory implements g71 {
  private final g71 applicationProvider;

  private final g71 repositoryProvider;

  public PrivacyProtocolViewModel_Factory(g71 applicationProvider,
      g71 repositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PrivacyProtocolViewModel get() {
    // Application comes first, matching the constructor. Both providers share the type g71, so a
    // swap at create() only fails here.
    return newInstance((Application) applicationProvider.get(),
        (PrivacyProtocolRepository) repositoryProvider.get());
  }

  public static PrivacyProtocolViewModel_Factory create(
      g71 applicationProvider,
      g71 repositoryProvider) {
    return new PrivacyProtocolViewModel_Factory(applicationProvider, repositoryProvider);
  }

  public static PrivacyProtocolViewModel newInstance(Application application,
      PrivacyProtocolRepository repository) {
    return new PrivacyProtocolViewModel(application, repository);
  }
}
