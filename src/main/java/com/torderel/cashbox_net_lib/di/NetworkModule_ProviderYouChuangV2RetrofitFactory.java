/*
 * Supplies a Retrofit by passing a Retrofit.Builder from its provider to
 * NetworkModule.providerYouChuangV2Retrofit. The static providerYouChuangV2Retrofit holds the
 * module call and its null check, and get only adds the provider lookup.
 */
package com.torderel.cashbox_net_lib.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class NetworkModule_ProviderYouChuangV2RetrofitFactory implements Provider<Retrofit> {
  private final NetworkModule module;

  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  public NetworkModule_ProviderYouChuangV2RetrofitFactory(NetworkModule module,
      Provider<Retrofit.Builder> retrofitBuilderProvider) {
    this.module = module;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
  }

  public static NetworkModule_ProviderYouChuangV2RetrofitFactory create(NetworkModule module,
      Provider<Retrofit.Builder> retrofitBuilderProvider) {
    return new NetworkModule_ProviderYouChuangV2RetrofitFactory(module, retrofitBuilderProvider);
  }

  public static Retrofit providerYouChuangV2Retrofit(NetworkModule instance,
      Retrofit.Builder retrofitBuilder) {
    // Dagger's checkNotNull throws a NullPointerException when the module returns null.
    return Preconditions.checkNotNull(instance.providerYouChuangV2Retrofit(retrofitBuilder));
  }

  @Override
  public Retrofit get() {
    return providerYouChuangV2Retrofit(module, retrofitBuilderProvider.get());
  }
}
