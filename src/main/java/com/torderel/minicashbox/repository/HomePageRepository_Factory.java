/*
 * Builds HomePageRepository instances for dependency injection. get() asks the stored Provider for
 * the local data source and passes it to newInstance. The static create() and newInstance() let
 * callers build a factory or a repository directly.
 */
package com.torderel.minicashbox.repository;

import com.torderel.minicashbox.datasource.local.HomePageDataSource;

import javax.inject.Provider;

public final class HomePageRepository_Factory implements Provider<HomePageRepository> {
  private final Provider<HomePageDataSource> localProvider;

  public HomePageRepository_Factory(Provider<HomePageDataSource> localProvider) {
    this.localProvider = localProvider;
  }

  @Override
  public HomePageRepository get() {
    // Queries the Provider on every call, so each get() creates a new repository.
    return newInstance(localProvider.get());
  }

  public static HomePageRepository_Factory create(Provider<HomePageDataSource> localProvider) {
    return new HomePageRepository_Factory(localProvider);
  }

  public static HomePageRepository newInstance(HomePageDataSource local) {
    return new HomePageRepository(local);
  }
}
