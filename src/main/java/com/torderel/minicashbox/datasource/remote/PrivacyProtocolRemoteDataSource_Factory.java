/*
 * Supplies PrivacyProtocolRemoteDataSource instances for javax.inject. get() reads a Retrofit from
 * the provider on every call and builds a new data source through newInstance, which in turn
 * builds the service proxy. create() wraps a provider in a new factory.
 */
package com.torderel.minicashbox.datasource.remote;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class PrivacyProtocolRemoteDataSource_Factory implements Provider<PrivacyProtocolRemoteDataSource> {
  private final Provider<Retrofit> retrofitProvider;

  public PrivacyProtocolRemoteDataSource_Factory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PrivacyProtocolRemoteDataSource get() {
    return newInstance(retrofitProvider.get());
  }

  public static PrivacyProtocolRemoteDataSource_Factory create(
      Provider<Retrofit> retrofitProvider) {
    return new PrivacyProtocolRemoteDataSource_Factory(retrofitProvider);
  }

  public static PrivacyProtocolRemoteDataSource newInstance(Retrofit retrofit) {
    return new PrivacyProtocolRemoteDataSource(retrofit);
  }
}
