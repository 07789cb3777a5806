/*
 * Builds AccountPageRepository instances for dependency injection. get() asks the stored Provider
 * for a data source and passes it to newInstance. The static create() wraps a Provider in a
 * factory, and the static newInstance() builds a repository directly from a ready data source.
 */
package com.torderel.minicashbox.repository;

import com.torderel.minicashbox.datasource.local.AccountPageDataSource;

import javax.inject.Provider;

public final class AccountPageRepository_Factory implements Provider<AccountPageRepository> {
  private final Provider<AccountPageDataSource> localDataSourceProvider;

  public AccountPageRepository_Factory(Provider<AccountPageDataSource> localDataSourceProvider) {
    this.localDataSourceProvider = localDataSourceProvider;
  }

  @Override
  public AccountPageRepository get() {
    // The Provider is queried on every get(), so whether repositories share one data source
    // depends on how that source is scoped, not on this factory.
    return newInstance(localDataSourceProvider.get());
  }

  public static AccountPageRepository_Factory create(
      Provider<AccountPageDataSource> localDataSourceProvider) {
    return new AccountPageRepository_Factory(localDataSourceProvider);
  }

  public static AccountPageRepository newInstance(AccountPageDataSource localDataSource) {
    return new AccountPageRepository(localDataSource);
  }
}
