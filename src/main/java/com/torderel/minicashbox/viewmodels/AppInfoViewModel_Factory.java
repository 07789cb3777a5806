package com.torderel.minicashbox.viewmodels;

import com.torderel.cashbox.repository.sdk.AppInfoRepository;

import unnamed.g71;

/**
 * Each get() asks repositoryProvider again and returns a new AppInfoViewModel. A
 * non-AppInfoRepository result throws ClassCastException.
 */
public final class AppInfoViewModel_Factory implements g71 {
  private final g71 repositoryProvider;

  public AppInfoViewModel_Factory(g71 repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AppInfoViewModel get() {
    return newInstance((AppInfoRepository) repositoryProvider.get());
  }

  public static AppInfoViewModel_Factory create(g71 repositoryProvider) {
    return new AppInfoViewModel_Factory(repositoryProvider);
  }

  public static AppInfoViewModel newInstance(AppInfoRepository repository) {
    return new AppInfoViewModel(repository);
  }
}
