/*
 * Builds CountlyRepository instances for dependency injection from two Providers, a local and a
 * remote CountlyDataSource, both from the cashbox.datasource.sdk packages. get() takes one
 * instance from each Provider and passes them to newInstance, which calls the CountlyRepository
 * constructor with the local source first.
 */
package com.torderel.minicashbox.repository;

import com.torderel.cashbox.datasource.sdk.local.CountlyDataSource;

import javax.inject.Provider;

public final class CountlyRepository_Factory implements Provider<CountlyRepository> {
  private final Provider<CountlyDataSource> localProvider;

  /**
   * Written with its full name because the imported local CountlyDataSource has the same simple
   * name.
   */
  private final Provider<com.torderel.cashbox.datasource.sdk.remote.CountlyDataSource> remoteProvider;

  public CountlyRepository_Factory(Provider<CountlyDataSource> localProvider,
      Provider<com.torderel.cashbox.datasource.sdk.remote.CountlyDataSource> remoteProvider) {
    this.localProvider = localProvider;
    this.remoteProvider = remoteProvider;
  }

  @Override
  public CountlyRepository get() {
    // Both Providers are queried on every call, in the same order as the constructor's parameters.
    return newInstance(localProvider.get(), remoteProvider.get());
  }

  public static CountlyRepository_Factory create(Provider<CountlyDataSource> localProvider,
      Provider<com.torderel.cashbox.datasource.sdk.remote.CountlyDataSource> remoteProvider) {
    return new CountlyRepository_Factory(localProvider, remoteProvider);
  }

  public static CountlyRepository newInstance(CountlyDataSource local,
      com.torderel.cashbox.datasource.sdk.remote.CountlyDataSource remote) {
    return new CountlyRepository(local, remote);
  }
}
