/*
 * Builds AdvertiseDataSource objects on demand: create wraps a Retrofit provider, and each get
 * call asks that provider for a Retrofit and passes it to newInstance, so every get returns a new
 * data source.
 */
package com.torderel.minicashbox.datasource.remote;

import javax.inject.Provider;
import retrofit2.Retrofit;

public final class AdvertiseDataSource_Factory implements Provider {
  private final Provider<Retrofit> retrofitProvider;

  public AdvertiseDataSource_Factory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AdvertiseDataSource get() {
    return newInstance(retrofitProvider.get());
  }

  public static AdvertiseDataSource_Factory create(Provider<Retrofit> retrofitProvider) {
    return new AdvertiseDataSource_Factory(retrofitProvider);
  }

  public static AdvertiseDataSource newInstance(Retrofit retrofit) {
    return new AdvertiseDataSource(retrofit);
  }
}
