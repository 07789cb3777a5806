/*
 * Produces AppGlobalDataSource objects by taking a Retrofit from the stored provider at each get
 * call and passing it to newInstance, so no instance is cached between calls.
 */
package com.torderel.minicashbox.datasource.remote;

import javax.inject.Provider;
import retrofit2.Retrofit;

public final class AppGlobalDataSource_Factory implements Provider {
  private final Provider<Retrofit> retrofitProvider;

  public AppGlobalDataSource_Factory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AppGlobalDataSource get() {
    return newInstance(retrofitProvider.get());
  }

  public static AppGlobalDataSource_Factory create(Provider<Retrofit> retrofitProvider) {
    return new AppGlobalDataSource_Factory(retrofitProvider);
  }

  public static AppGlobalDataSource newInstance(Retrofit retrofit) {
    return new AppGlobalDataSource(retrofit);
  }
}
