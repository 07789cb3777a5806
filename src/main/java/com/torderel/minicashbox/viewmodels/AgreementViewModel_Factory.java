package com.torderel.minicashbox.viewmodels;

import com.torderel.minicashbox.repository.AgreementRepository;

import unnamed.g71;

/**
 * Each get() asks repositoryProvider again and returns a new AgreementViewModel. A
 * non-AgreementRepository result throws ClassCastException.
 */
public final class AgreementViewModel_Factory implements g71 {
  private final g71 repositoryProvider;

  public AgreementViewModel_Factory(g71 repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AgreementViewModel get() {
    return newInstance((AgreementRepository) repositoryProvider.get());
  }

  public static AgreementViewModel_Factory create(
      g71 repositoryProvider) {
    return new AgreementViewModel_Factory(repositoryProvider);
  }

  public static AgreementViewModel newInstance(AgreementRepository repository) {
    return new AgreementViewModel(repository);
  }
}
