/*
 * Supplies MerchantInfoDataSource objects: create stores the Retrofit provider, and each get call
 * takes a Retrofit from it and passes it to newInstance, which always constructs a new data
 * source.
 */
package com.torderel.minicashbox.datasource.remote;

import javax.inject.Provider;
import retrofit2.Retrofit;

public final class MerchantInfoDataSource_Factory implements Provider {
  private final Provider<Retrofit> retrofitProvider;

  public MerchantInfoDataSource_Factory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MerchantInfoDataSource get() {
    return newInstance(retrofitProvider.get());
  }

  public static MerchantInfoDataSource_Factory create(Provider<Retrofit> retrofitProvider) {
    return new MerchantInfoDataSource_Factory(retrofitProvider);
  }

  public static MerchantInfoDataSource newInstance(Retrofit retrofit) {
    return new MerchantInfoDataSource(retrofit);
  }
}
