/*
 * Builds AdvertiseRepository instances for dependency injection from two Providers, one for the
 * local data source and one for the remote data source. get() takes one instance from each
 * Provider and passes both to newInstance. The static create() and newInstance() give other ways
 * to build a factory or a repository.
 */
package com.torderel.minicashbox.repository;

import com.torderel.minicashbox.datasource.local.AdvertiseDataSource;

import javax.inject.Provider;

public final class AdvertiseRepository_Factory implements Provider<AdvertiseRepository> {
  private final Provider<AdvertiseDataSource> localProvider;

  /**
   * Uses the full name because the imported local type has the same simple name.
   */
  private final Provider<com.torderel.minicashbox.datasource.remote.AdvertiseDataSource> remoteSourceProvider;

  public AdvertiseRepository_Factory(Provider<AdvertiseDataSource> localProvider,
      Provider<com.torderel.minicashbox.datasource.remote.AdvertiseDataSource> remoteSourceProvider) {
    this.localProvider = localProvider;
    this.remoteSourceProvider = remoteSourceProvider;
  }

  @Override
  public AdvertiseRepository get() {
    // The local source comes first and the remote source second, the same order as the repository
    // constructor. Both Providers are queried again on each call.
    return newInstance(localProvider.get(), remoteSourceProvider.get());
  }

  public static AdvertiseRepository_Factory create(Provider<AdvertiseDataSource> localProvider,
      Provider<com.torderel.minicashbox.datasource.remote.AdvertiseDataSource> remoteSourceProvider) {
    return new AdvertiseRepository_Factory(localProvider, remoteSourceProvider);
  }

  public static AdvertiseRepository newInstance(AdvertiseDataSource local,
      com.torderel.minicashbox.datasource.remote.AdvertiseDataSource remoteSource) {
    return new AdvertiseRepository(local, remoteSource);
  }
}
