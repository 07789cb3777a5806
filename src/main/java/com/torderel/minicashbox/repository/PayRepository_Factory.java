/*
 * Assembles PayRepository instances from three providers: a local pay data source, a remote pay
 * data source and a CoroutineDispatcher. get() asks each provider in that order and passes the
 * results to newInstance, which calls the constructor, so each call yields a new repository.
 */
package com.torderel.minicashbox.repository;

import com.torderel.minicashbox.datasource.local.PayDataSource;

import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

public final class PayRepository_Factory implements Provider {
  private final Provider localProvider;

  private final Provider remoteProvider;

  private final Provider defaultDispatcherProvider;

  public PayRepository_Factory(Provider localProvider,
      Provider remoteProvider,
      Provider defaultDispatcherProvider) {
    this.localProvider = localProvider;
    this.remoteProvider = remoteProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
  }

  @Override
  public PayRepository get() {
    // All three providers are raw, so each cast is where a wrongly bound type throws
    // ClassCastException, before any repository is built.
    return newInstance((PayDataSource) localProvider.get(),
        (com.torderel.minicashbox.datasource.remote.PayDataSource) remoteProvider.get(),
        (CoroutineDispatcher) defaultDispatcherProvider.get());
  }

  public static PayRepository_Factory create(Provider localProvider,
      Provider remoteProvider,
      Provider defaultDispatcherProvider) {
    return new PayRepository_Factory(localProvider, remoteProvider, defaultDispatcherProvider);
  }

  public static PayRepository newInstance(PayDataSource local,
      com.torderel.minicashbox.datasource.remote.PayDataSource remote,
      CoroutineDispatcher defaultDispatcher) {
    return new PayRepository(local, remote, defaultDispatcher);
  }
}
