/*
 * Builds AgreementViewModel instances from a raw Provider. Each get call reads the provider again,
 * casts the result to AgreementRepository (a wrong type throws ClassCastException) and passes it
 * to newInstance, which calls the constructor.
 */
package com.torderel.minicashbox.viewmodels;

import com.torderel.minicashbox.repository.AgreementRepository;

import javax.inject.Provider;

public final class AgreementViewModel_Factory implements Provider {
  private final Provider repositoryProvider;

  public AgreementViewModel_Factory(Provider repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AgreementViewModel get() {
    return newInstance((AgreementRepository) repositoryProvider.get());
  }

  public static AgreementViewModel_Factory create(
      Provider repositoryProvider) {
    return new AgreementViewModel_Factory(repositoryProvider);
  }

  public static AgreementViewModel newInstance(AgreementRepository repository) {
    return new AgreementViewModel(repository);
  }
}
