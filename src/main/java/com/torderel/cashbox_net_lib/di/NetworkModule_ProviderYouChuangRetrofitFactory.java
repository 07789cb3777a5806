/*
 * Produces a Retrofit through NetworkModule.providerYouChuangRetrofit, feeding it a
 * Retrofit.Builder fetched from its provider. A null return throws a NullPointerException via
 * Dagger's checkNotNull.
 */
package com.torderel.cashbox_net_lib.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class NetworkModule_ProviderYouChuangRetrofitFactory implements Provider<Retrofit> {
  private final NetworkModule module;

  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  public NetworkModule_ProviderYouChuangRetrofitFactory(NetworkModule module,
      Provider<Retrofit.Builder> retrofitBuilderProvider) {
    this.module = module;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
  }

  public static NetworkModule_ProviderYouChuangRetrofitFactory create(NetworkModule module,
      Provider<Retrofit.Builder> retrofitBuilderProvider) {
    return new NetworkModule_ProviderYouChuangRetrofitFactory(module, retrofitBuilderProvider);
  }

  public static Retrofit providerYouChuangRetrofit(NetworkModule instance,
      Retrofit.Builder retrofitBuilder) {
    return Preconditions.checkNotNull(instance.providerYouChuangRetrofit(retrofitBuilder));
  }

  @Override
  public Retrofit get() {
    // The builder provider and the module are both consulted on every call, since no result is
    // cached here.
    return providerYouChuangRetrofit(module, retrofitBuilderProvider.get());
  }
}
