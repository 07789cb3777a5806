package com.torderel.minicashbox.repository;

import com.torderel.minicashbox.datasource.local.MerchantInfoDataSource;

import unnamed.g71;

public final class MerchantInfoRepository_Factory implements g71 {
  private final g71 localDataSourceProvider;

  private final g71 remoteDataSourceProvider;

  public MerchantInfoRepository_Factory(g71 localDataSourceProvider,
      g71 remoteDataSourceProvider) {
    this.localDataSourceProvider = localDataSourceProvider;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
  }

  @Override
  public MerchantInfoRepository get() {
    // Resolves both providers on every call and builds a fresh repository; a provider wired to the
    // wrong slot fails here with ClassCastException.
    return newInstance((MerchantInfoDataSource) localDataSourceProvider.get(),
        (com.torderel.minicashbox.datasource.remote.MerchantInfoDataSource) remoteDataSourceProvider.get());
  }

  /**
   * Only stores the providers, so nothing is resolved or checked until get().
   */
  public static MerchantInfoRepository_Factory create(
      g71 localDataSourceProvider,
      g71 remoteDataSourceProvider) {
    return new MerchantInfoRepository_Factory(localDataSourceProvider, remoteDataSourceProvider);
  }

  public static MerchantInfoRepository newInstance(MerchantInfoDataSource localDataSource,
      com.torderel.minicashbox.datasource.remote.MerchantInfoDataSource remoteDataSource) {
    return new MerchantInfoRepository(localDataSource, remoteDataSource);
  }
}
