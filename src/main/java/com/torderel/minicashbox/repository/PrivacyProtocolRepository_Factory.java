/*
 * Creates PrivacyProtocolRepository instances for injection from a local and a remote data source
 * provider. On every call, get() fetches one of each and builds a new repository through
 * newInstance, while create() only stores the two providers for later use.
 */
package com.torderel.minicashbox.repository;

import com.torderel.minicashbox.datasource.local.PrivacyProtocolLocalDataSource;
import com.torderel.minicashbox.datasource.remote.PrivacyProtocolRemoteDataSource;

import javax.inject.Provider;

public final class PrivacyProtocolRepository_Factory implements Provider {
  private final Provider localDataSourceProvider;

  private final Provider remoteDataSourceProvider;

  public PrivacyProtocolRepository_Factory(
      Provider localDataSourceProvider,
      Provider remoteDataSourceProvider) {
    this.localDataSourceProvider = localDataSourceProvider;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
  }

  @Override
  public PrivacyProtocolRepository get() {
    // The local source is fetched before the remote one, and the casts throw ClassCastException if
    // a provider yields some other type.
    return newInstance((PrivacyProtocolLocalDataSource) localDataSourceProvider.get(),
        (PrivacyProtocolRemoteDataSource) remoteDataSourceProvider.get());
  }

  public static PrivacyProtocolRepository_Factory create(
      Provider localDataSourceProvider,
      Provider remoteDataSourceProvider) {
    return new PrivacyProtocolRepository_Factory(localDataSourceProvider, remoteDataSourceProvider);
  }

  /**
   * Static path that skips the providers and takes sources that are already built.
   */
  public static PrivacyProtocolRepository newInstance(
      PrivacyProtocolLocalDataSource localDataSource,
      PrivacyProtocolRemoteDataSource remoteDataSource) {
    return new PrivacyProtocolRepository(localDataSource, remoteDataSource);
  }
}
