/*
 * Builds AppGlobalRepository instances for dependency injection. get() asks the stored Provider
 * for the remote data source and passes it to newInstance. The static create() and newInstance()
 * let callers build a factory or a repository directly.
 */
package com.torderel.minicashbox.repository;

import com.torderel.minicashbox.datasource.remote.AppGlobalDataSource;

import javax.inject.Provider;

public final class AppGlobalRepository_Factory implements Provider<AppGlobalRepository> {
  private final Provider<AppGlobalDataSource> remoteProvider;

  public AppGlobalRepository_Factory(Provider<AppGlobalDataSource> remoteProvider) {
    this.remoteProvider = remoteProvider;
  }

  @Override
  public AppGlobalRepository get() {
    // Queries the Provider on every call, so a new repository is created each time.
    return newInstance(remoteProvider.get());
  }

  public static AppGlobalRepository_Factory create(
      Provider<AppGlobalDataSource> remoteProvider) {
    return new AppGlobalRepository_Factory(remoteProvider);
  }

  public static AppGlobalRepository newInstance(AppGlobalDataSource remote) {
    return new AppGlobalRepository(remote);
  }
}
