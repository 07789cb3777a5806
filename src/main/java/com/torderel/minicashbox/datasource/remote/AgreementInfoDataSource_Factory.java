/*
 * Supplies AgreementInfoDataSource objects: create stores the cloud and HeXiaoQuan Retrofit
 * providers, and each get resolves both and hands them to newInstance, building a new data source
 * per call.
 */
package com.torderel.minicashbox.datasource.remote;

import javax.inject.Provider;
import retrofit2.Retrofit;

public final class AgreementInfoDataSource_Factory implements Provider {
  private final Provider<Retrofit> cloudRetrofitProvider;

  private final Provider<Retrofit> hxqRetrofitProvider;

  public AgreementInfoDataSource_Factory(Provider<Retrofit> cloudRetrofitProvider,
      Provider<Retrofit> hxqRetrofitProvider) {
    this.cloudRetrofitProvider = cloudRetrofitProvider;
    this.hxqRetrofitProvider = hxqRetrofitProvider;
  }

  @Override
  public AgreementInfoDataSource get() {
    // Argument order matters: the first Retrofit becomes the cloud proxy and the second the
    // HeXiaoQuan one, so swapping the providers sends requests to the wrong base URL.
    return newInstance(cloudRetrofitProvider.get(), hxqRetrofitProvider.get());
  }

  public static AgreementInfoDataSource_Factory create(
      Provider<Retrofit> cloudRetrofitProvider, Provider<Retrofit> hxqRetrofitProvider) {
    return new AgreementInfoDataSource_Factory(cloudRetrofitProvider, hxqRetrofitProvider);
  }

  public static AgreementInfoDataSource newInstance(Retrofit cloudRetrofit,
      Retrofit hxqRetrofit) {
    return new AgreementInfoDataSource(cloudRetrofit, hxqRetrofit);
  }
}
