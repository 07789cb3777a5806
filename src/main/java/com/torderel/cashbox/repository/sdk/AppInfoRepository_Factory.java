/*
 * Supplies AppInfoRepository objects for injection from a provider of the local AppInfoDataSource.
 * get() calls the provider on each request and wraps the result in a new repository, so whether
 * the data source is shared depends on how the provider scopes it. create() wraps a provider, and
 * newInstance() builds from a ready data source.
 */
package com.torderel.cashbox.repository.sdk;

import com.torderel.cashbox.datasource.sdk.local.AppInfoDataSource;

import javax.inject.Provider;

public final class AppInfoRepository_Factory implements Provider<AppInfoRepository> {
  private final Provider<AppInfoDataSource> localDataSourceProvider;

  public AppInfoRepository_Factory(Provider<AppInfoDataSource> localDataSourceProvider) {
    this.localDataSourceProvider = localDataSourceProvider;
  }

  @Override
  public AppInfoRepository get() {
    return newInstance(localDataSourceProvider.get());
  }

  public static AppInfoRepository_Factory create(
      Provider<AppInfoDataSource> localDataSourceProvider) {
    return new AppInfoRepository_Factory(localDataSourceProvider);
  }

  public static AppInfoRepository newInstance(AppInfoDataSource localDataSource) {
    return new AppInfoRepository(localDataSource);
  }
}
