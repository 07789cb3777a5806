/*
 * Creates LoginDataSource objects from four stored providers: Context, cloud Retrofit, HeXiaoQuan
 * Retrofit and Retrofit.Builder. create only wraps them. Each get call resolves all four and
 * passes them to newInstance, so every call builds a new LoginDataSource.
 */
package com.torderel.minicashbox.datasource.remote;

import android.content.Context;

import javax.inject.Provider;
import retrofit2.Retrofit;

public final class LoginDataSource_Factory implements Provider {
  private final Provider<Context> contextProvider;

  /**
   * The two Retrofit providers share one type, so their position alone decides which becomes the
   * cloud proxy and which the HeXiaoQuan proxy.
   */
  private final Provider<Retrofit> cloudRetrofitProvider;

  private final Provider<Retrofit> hxqRetrofitProvider;

  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  public LoginDataSource_Factory(Provider<Context> contextProvider,
      Provider<Retrofit> cloudRetrofitProvider, Provider<Retrofit> hxqRetrofitProvider,
      Provider<Retrofit.Builder> retrofitBuilderProvider) {
    this.contextProvider = contextProvider;
    this.cloudRetrofitProvider = cloudRetrofitProvider;
    this.hxqRetrofitProvider = hxqRetrofitProvider;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
  }

  @Override
  public LoginDataSource get() {
    // Whether the builder is shared across instances depends on what retrofitBuilderProvider
    // returns; each LoginDataSource sets that builder's base URL when it checks the password.
    return newInstance(contextProvider.get(), cloudRetrofitProvider.get(), hxqRetrofitProvider.get(), retrofitBuilderProvider.get());
  }

  public static LoginDataSource_Factory create(Provider<Context> contextProvider,
      Provider<Retrofit> cloudRetrofitProvider, Provider<Retrofit> hxqRetrofitProvider,
      Provider<Retrofit.Builder> retrofitBuilderProvider) {
    return new LoginDataSource_Factory(contextProvider, cloudRetrofitProvider, hxqRetrofitProvider, retrofitBuilderProvider);
  }

  public static LoginDataSource newInstance(Context context, Retrofit cloudRetrofit,
      Retrofit hxqRetrofit, Retrofit.Builder retrofitBuilder) {
    return new LoginDataSource(context, cloudRetrofit, hxqRetrofit, retrofitBuilder);
  }
}
