/*
 * Produces MerchantInfoRepository instances for dependency injection: get() pulls a local and a
 * remote merchant data source from the two providers and builds the repository through
 * newInstance, so every get() call creates a new object.
 */
package com.torderel.minicashbox.repository;

import com.torderel.minicashbox.datasource.local.MerchantInfoDataSource;

import javax.inject.Provider;

public final class MerchantInfoRepository_Factory implements Provider {
  private final Provider localDataSourceProvider;

  private final Provider remoteDataSourceProvider;

  public MerchantInfoRepository_Factory(Provider localDataSourceProvider,
      Provider remoteDataSourceProvider) {
    this.localDataSourceProvider = localDataSourceProvider;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
  }

  @Override
  public MerchantInfoRepository get() {
    // The providers are raw, so these casts are where a wrongly bound type surfaces, as a
    // ClassCastException; the local source is fetched before the remote one.
    return newInstance((MerchantInfoDataSource) localDataSourceProvider.get(),
        (com.torderel.minicashbox.datasource.remote.MerchantInfoDataSource) remoteDataSourceProvider.get());
  }

  public static MerchantInfoRepository_Factory create(
      Provider localDataSourceProvider,
      Provider remoteDataSourceProvider) {
    return new MerchantInfoRepository_Factory(localDataSourceProvider, remoteDataSourceProvider);
  }

  public static MerchantInfoRepository newInstance(MerchantInfoDataSource localDataSource,
      com.torderel.minicashbox.datasource.remote.MerchantInfoDataSource remoteDataSource) {
    return new MerchantInfoRepository(localDataSource, remoteDataSource);
  }
}
