/*
 * Builds HomePayPageRepository instances for dependency injection. get() asks the stored Provider
 * for the local data source and passes it to newInstance. The static create() wraps a Provider,
 * and newInstance() builds a repository directly from a ready source.
 */
package com.torderel.minicashbox.repository;

import com.torderel.minicashbox.datasource.local.HomePayPageDataSource;

import javax.inject.Provider;

public final class HomePayPageRepository_Factory implements Provider<HomePayPageRepository> {
  private final Provider<HomePayPageDataSource> localProvider;

  public HomePayPageRepository_Factory(Provider<HomePayPageDataSource> localProvider) {
    this.localProvider = localProvider;
  }

  @Override
  public HomePayPageRepository get() {
    // Queries the Provider on every call, so a new repository is created each time.
    return newInstance(localProvider.get());
  }

  public static HomePayPageRepository_Factory create(
      Provider<HomePayPageDataSource> localProvider) {
    return new HomePayPageRepository_Factory(localProvider);
  }

  public static HomePayPageRepository newInstance(HomePayPageDataSource local) {
    return new HomePayPageRepository(local);
  }
}
