/*
 * Builds GuideRepository instances for dependency injection from a local Provider and a remote
 * Provider. get() takes one instance from each Provider and passes them to newInstance, which
 * calls the GuideRepository constructor with the local source first. The static create() builds a
 * factory from the two Providers.
 */
package com.torderel.minicashbox.repository;

import com.torderel.minicashbox.datasource.local.GuideDataSource;

import javax.inject.Provider;

public final class GuideRepository_Factory implements Provider<GuideRepository> {
  private final Provider<GuideDataSource> localSourceProvider;

  /**
   * Written with its full name because the imported local GuideDataSource has the same simple
   * name.
   */
  private final Provider<com.torderel.minicashbox.datasource.remote.GuideDataSource> remoteSourceProvider;

  public GuideRepository_Factory(Provider<GuideDataSource> localSourceProvider,
      Provider<com.torderel.minicashbox.datasource.remote.GuideDataSource> remoteSourceProvider) {
    this.localSourceProvider = localSourceProvider;
    this.remoteSourceProvider = remoteSourceProvider;
  }

  @Override
  public GuideRepository get() {
    // Queries both Providers again on every call, local first and then remote.
    return newInstance(localSourceProvider.get(), remoteSourceProvider.get());
  }

  public static GuideRepository_Factory create(Provider<GuideDataSource> localSourceProvider,
      Provider<com.torderel.minicashbox.datasource.remote.GuideDataSource> remoteSourceProvider) {
    return new GuideRepository_Factory(localSourceProvider, remoteSourceProvider);
  }

  public static GuideRepository newInstance(GuideDataSource localSource,
      com.torderel.minicashbox.datasource.remote.GuideDataSource remoteSource) {
    return new GuideRepository(localSource, remoteSource);
  }
}
