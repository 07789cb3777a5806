/*
 * Creates AreaDataSource objects: create keeps the cloud and HeXiaoQuan Retrofit providers, and
 * each get resolves both in that order and passes them to newInstance, which always constructs a
 * new instance.
 */
package com.torderel.minicashbox.datasource.remote;

import javax.inject.Provider;
import retrofit2.Retrofit;

public final class AreaDataSource_Factory implements Provider {
  private final Provider<Retrofit> cloudRetrofitProvider;

  private final Provider<Retrofit> hxqRetrofitProvider;

  public AreaDataSource_Factory(Provider<Retrofit> cloudRetrofitProvider,
      Provider<Retrofit> hxqRetrofitProvider) {
    this.cloudRetrofitProvider = cloudRetrofitProvider;
    this.hxqRetrofitProvider = hxqRetrofitProvider;
  }

  @Override
  public AreaDataSource get() {
    return newInstance(cloudRetrofitProvider.get(), hxqRetrofitProvider.get());
  }

  public static AreaDataSource_Factory create(Provider<Retrofit> cloudRetrofitProvider,
      Provider<Retrofit> hxqRetrofitProvider) {
    return new AreaDataSource_Factory(cloudRetrofitProvider, hxqRetrofitProvider);
  }

  /**
   * Parameter order mirrors the AreaDataSource constructor: the cloud Retrofit first, the
   * HeXiaoQuan one second.
   */
  public static AreaDataSource newInstance(Retrofit cloudRetrofit, Retrofit hxqRetrofit) {
    return new AreaDataSource(cloudRetrofit, hxqRetrofit);
  }
}
