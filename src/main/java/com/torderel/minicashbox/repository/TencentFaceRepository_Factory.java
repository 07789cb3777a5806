/*
 * Supplies face repository instances for injection: get() pulls a local and a remote data source
 * from two providers and passes them to newInstance, which calls the constructor and gives a new
 * repository on every call.
 */
package com.torderel.minicashbox.repository;

import com.torderel.minicashbox.datasource.local.TencentFaceDataSource;

import javax.inject.Provider;

public final class TencentFaceRepository_Factory implements Provider {
  private final Provider localProvider;

  private final Provider remoteProvider;

  public TencentFaceRepository_Factory(Provider localProvider,
      Provider remoteProvider) {
    this.localProvider = localProvider;
    this.remoteProvider = remoteProvider;
  }

  @Override
  public TencentFaceRepository get() {
    // The raw providers are cast here, so a wrongly bound type throws ClassCastException; the
    // local provider is asked first.
    return newInstance((TencentFaceDataSource) localProvider.get(),
        (com.torderel.minicashbox.datasource.remote.TencentFaceDataSource) remoteProvider.get());
  }

  public static TencentFaceRepository_Factory create(
      Provider localProvider,
      Provider remoteProvider) {
    return new TencentFaceRepository_Factory(localProvider, remoteProvider);
  }

  public static TencentFaceRepository newInstance(TencentFaceDataSource local,
      com.torderel.minicashbox.datasource.remote.TencentFaceDataSource remote) {
    return new TencentFaceRepository(local, remote);
  }
}
