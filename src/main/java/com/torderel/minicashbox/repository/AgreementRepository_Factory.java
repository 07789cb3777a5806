/*
 * Builds AgreementRepository instances for dependency injection from a local Provider and a remote
 * Provider. get() takes one instance from each Provider and passes them to newInstance, which
 * calls the repository constructor. The static create() builds a factory from the two Providers.
 */
package com.torderel.minicashbox.repository;

import com.torderel.minicashbox.datasource.local.AgreementInfoDataSource;

import javax.inject.Provider;

public final class AgreementRepository_Factory implements Provider<AgreementRepository> {
  private final Provider<AgreementInfoDataSource> localProvider;

  /**
   * Written with its full name because the imported local type has the same simple name.
   */
  private final Provider<com.torderel.minicashbox.datasource.remote.AgreementInfoDataSource> remoteProvider;

  public AgreementRepository_Factory(Provider<AgreementInfoDataSource> localProvider,
      Provider<com.torderel.minicashbox.datasource.remote.AgreementInfoDataSource> remoteProvider) {
    this.localProvider = localProvider;
    this.remoteProvider = remoteProvider;
  }

  @Override
  public AgreementRepository get() {
    // Takes a fresh value from each Provider on every call, local first and then remote, the same
    // order as the repository constructor.
    return newInstance(localProvider.get(), remoteProvider.get());
  }

  public static AgreementRepository_Factory create(Provider<AgreementInfoDataSource> localProvider,
      Provider<com.torderel.minicashbox.datasource.remote.AgreementInfoDataSource> remoteProvider) {
    return new AgreementRepository_Factory(localProvider, remoteProvider);
  }

  public static AgreementRepository newInstance(AgreementInfoDataSource local,
      com.torderel.minicashbox.datasource.remote.AgreementInfoDataSource remote) {
    return new AgreementRepository(local, remote);
  }
}
