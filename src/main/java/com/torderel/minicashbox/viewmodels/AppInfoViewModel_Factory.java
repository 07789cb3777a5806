/*
 * Builds AppInfoViewModel instances from a raw Provider. Each get call reads the provider again,
 * casts the result to AppInfoRepository (a wrong type throws ClassCastException) and passes it to
 * newInstance, which calls the constructor.
 */
package com.torderel.minicashbox.viewmodels;

import com.torderel.cashbox.repository.sdk.AppInfoRepository;

import javax.inject.Provider;

public final class AppInfoViewModel_Factory implements Provider {
  private final Provider repositoryProvider;

  public AppInfoViewModel_Factory(Provider repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AppInfoViewModel get() {
    return newInstance((AppInfoRepository) repositoryProvider.get());
  }

  public static AppInfoViewModel_Factory create(Provider repositoryProvider) {
    return new AppInfoViewModel_Factory(repositoryProvider);
  }

  public static AppInfoViewModel newInstance(AppInfoRepository repository) {
    return new AppInfoViewModel(repository);
  }
}
