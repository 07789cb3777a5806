/*
 * Builds AreaRepository instances for dependency injection from two Providers, one for the local
 * data source and one for the remote data source. get() takes one instance from each and passes
 * them to newInstance, which calls the AreaRepository constructor with the local source first. The
 * static create() wraps the two Providers in a new factory.
 */
package com.torderel.minicashbox.repository;

import com.torderel.minicashbox.datasource.local.AreaDataSource;

import javax.inject.Provider;

public final class AreaRepository_Factory implements Provider<AreaRepository> {
  private final Provider<AreaDataSource> localSourceProvider;

  /**
   * Written with its full name because the imported local AreaDataSource has the same simple name.
   */
  private final Provider<com.torderel.minicashbox.datasource.remote.AreaDataSource> remoteSourceProvider;

  public AreaRepository_Factory(Provider<AreaDataSource> localSourceProvider,
      Provider<com.torderel.minicashbox.datasource.remote.AreaDataSource> remoteSourceProvider) {
    this.localSourceProvider = localSourceProvider;
    this.remoteSourceProvider = remoteSourceProvider;
  }

  @Override
  public AreaRepository get() {
    // Both Providers are queried again on every call. Whether the data sources are shared depends
    // on their own scoping.
    return newInstance(localSourceProvider.get(), remoteSourceProvider.get());
  }

  public static AreaRepository_Factory create(Provider<AreaDataSource> localSourceProvider,
      Provider<com.torderel.minicashbox.datasource.remote.AreaDataSource> remoteSourceProvider) {
    return new AreaRepository_Factory(localSourceProvider, remoteSourceProvider);
  }

  public static AreaRepository newInstance(AreaDataSource localSource,
      com.torderel.minicashbox.datasource.remote.AreaDataSource remoteSource) {
    return new AreaRepository(localSource, remoteSource);
  }
}
