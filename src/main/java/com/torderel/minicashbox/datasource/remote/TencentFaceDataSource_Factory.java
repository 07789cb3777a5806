/*
 * Supplies TencentFaceDataSource instances for javax.inject. Each get() fetches a Retrofit from
 * the provider and calls newInstance, so every call yields a new data source with its own service
 * proxy. create() builds the factory around a provider.
 */
package com.torderel.minicashbox.datasource.remote;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class TencentFaceDataSource_Factory implements Provider<TencentFaceDataSource> {
  private final Provider<Retrofit> retrofitProvider;

  public TencentFaceDataSource_Factory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TencentFaceDataSource get() {
    return newInstance(retrofitProvider.get());
  }

  public static TencentFaceDataSource_Factory create(Provider<Retrofit> retrofitProvider) {
    return new TencentFaceDataSource_Factory(retrofitProvider);
  }

  public static TencentFaceDataSource newInstance(Retrofit retrofit) {
    return new TencentFaceDataSource(retrofit);
  }
}
