/*
 * Builds SafeSettingViewModel instances for dependency injection. The constructor and create()
 * only store a provider; each get() fetches a SafeSettingRepository from it, casts it, and passes
 * it to newInstance, so every call yields a new view model.
 */
package com.torderel.minicashbox.viewmodels;

import com.torderel.minicashbox.repository.SafeSettingRepository;

import javax.inject.Provider;

public final class SafeSettingViewModel_Factory implements Provider {
  private final Provider repositoryProvider;

  public SafeSettingViewModel_Factory(Provider repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SafeSettingViewModel get() {
    return newInstance((SafeSettingRepository) repositoryProvider.get());
  }

  public static SafeSettingViewModel_Factory create(
      Provider repositoryProvider) {
    return new SafeSettingViewModel_Factory(repositoryProvider);
  }

  public static SafeSettingViewModel newInstance(SafeSettingRepository repository) {
    return new SafeSettingViewModel(repository);
  }
}
