package com.torderel.minicashbox.repository;

import com.torderel.minicashbox.datasource.local.PrivacyProtocolLocalDataSource;
import com.torderel.minicashbox.datasource.remote.PrivacyProtocolRemoteDataSource;

import unnamed.g71;

/**
 * The constructor and create() only store the providers; nothing is resolved until get().
 */
public final class PrivacyProtocolRepository_Factory implements g71 {
  private final g71 localDataSourceProvider;

  private final g71 remoteDataSourceProvider;

  public PrivacyProtocolRepository_Factory(
      g71 localDataSourceProvider,
      g71 remoteDataSourceProvider) {
    this.localDataSourceProvider = localDataSourceProvider;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
  }

  @Override
  public PrivacyProtocolRepository get() {
    // Both providers have the same raw type, so swapping local and remote compiles and fails only
    // here with ClassCastException.
    return newInstance((PrivacyProtocolLocalDataSource) localDataSourceProvider.get(),
        (PrivacyProtocolRemoteDataSource) remoteDataSourceProvider.get());
  }

  public static PrivacyProtocolRepository_Factory create(
      g71 localDataSourceProvider,
      g71 remoteDataSourceProvider) {
    return new PrivacyProtocolRepository_Factory(localDataSourceProvider, remoteDataSourceProvider);
  }

  public static PrivacyProtocolRepository newInstance(
      PrivacyProtocolLocalDataSource localDataSource,
      PrivacyProtocolRemoteDataSource remoteDataSource) {
    return new PrivacyProtocolRepository(localDataSource, remoteDataSource);
  }
}
