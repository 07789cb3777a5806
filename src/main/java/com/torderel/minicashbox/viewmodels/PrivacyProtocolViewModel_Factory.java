/*
 * Builds PrivacyProtocolViewModel instances for dependency injection from two stored providers,
 * one yielding the Android Application and one a PrivacyProtocolRepository. The constructor and
 * create() only store them; each get() fetches both values, casts them, and passes them to
 * newInstance, which constructs a new view model.
 */
package com.torderel.minicashbox.viewmodels;

import android.app.Application;

import com.torderel.minicashbox.repository.PrivacyProtocolRepository;

import javax.inject.Provider;

public final class PrivacyProtocolViewModel_Factory implements Provider {
  private final Provider applicationProvider;

  private final Provider repositoryProvider;

  public PrivacyProtocolViewModel_Factory(Provider applicationProvider,
      Provider repositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PrivacyProtocolViewModel get() {
    // Application comes first, matching the constructor. Both providers share the type Provider, so a
    // swap at create() only fails here.
    return newInstance((Application) applicationProvider.get(),
        (PrivacyProtocolRepository) repositoryProvider.get());
  }

  public static PrivacyProtocolViewModel_Factory create(
      Provider applicationProvider,
      Provider repositoryProvider) {
    return new PrivacyProtocolViewModel_Factory(applicationProvider, repositoryProvider);
  }

  /**
   * Static path that skips the providers for callers that already hold an Application and a
   * repository; get() also goes through it.
   */
  public static PrivacyProtocolViewModel newInstance(Application application,
      PrivacyProtocolRepository repository) {
    return new PrivacyProtocolViewModel(application, repository);
  }
}
