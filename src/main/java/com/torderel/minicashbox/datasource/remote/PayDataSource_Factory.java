/*
 * Supplies PayDataSource instances for javax.inject from three providers: two Retrofit instances,
 * named for cloud and hxq, and a Retrofit.Builder. Each get() asks every provider once and hands
 * the three values to newInstance, which passes them to the constructor in the same order.
 */
package com.torderel.minicashbox.datasource.remote;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class PayDataSource_Factory implements Provider<PayDataSource> {
  private final Provider<Retrofit> cloudRetrofitProvider;

  private final Provider<Retrofit> hxqRetrofitProvider;

  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  public PayDataSource_Factory(Provider<Retrofit> cloudRetrofitProvider,
      Provider<Retrofit> hxqRetrofitProvider, Provider<Retrofit.Builder> retrofitBuilderProvider) {
    this.cloudRetrofitProvider = cloudRetrofitProvider;
    this.hxqRetrofitProvider = hxqRetrofitProvider;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
  }

  @Override
  public PayDataSource get() {
    // Argument order matters: the first two parameters are both Retrofit, so swapping the cloud
    // and hxq providers would still compile but would give PayDataSource the wrong instance.
    return newInstance(cloudRetrofitProvider.get(), hxqRetrofitProvider.get(), retrofitBuilderProvider.get());
  }

  public static PayDataSource_Factory create(Provider<Retrofit> cloudRetrofitProvider,
      Provider<Retrofit> hxqRetrofitProvider, Provider<Retrofit.Builder> retrofitBuilderProvider) {
    return new PayDataSource_Factory(cloudRetrofitProvider, hxqRetrofitProvider, retrofitBuilderProvider);
  }

  public static PayDataSource newInstance(Retrofit cloudRetrofit, Retrofit hxqRetrofit,
      Retrofit.Builder retrofitBuilder) {
    return new PayDataSource(cloudRetrofit, hxqRetrofit, retrofitBuilder);
  }
}
