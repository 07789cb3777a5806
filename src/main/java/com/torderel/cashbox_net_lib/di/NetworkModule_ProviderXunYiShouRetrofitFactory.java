/*
 * Builds a Retrofit by giving NetworkModule.providerXunYiShouRetrofit a Retrofit.Builder obtained
 * from its provider. A null result throws. The create and static methods let callers either
 * construct the factory or call the module with a builder already in hand.
 */
package com.torderel.cashbox_net_lib.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class NetworkModule_ProviderXunYiShouRetrofitFactory implements Provider<Retrofit> {
  private final NetworkModule module;

  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  public NetworkModule_ProviderXunYiShouRetrofitFactory(NetworkModule module,
      Provider<Retrofit.Builder> retrofitBuilderProvider) {
    this.module = module;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
  }

  public static NetworkModule_ProviderXunYiShouRetrofitFactory create(NetworkModule module,
      Provider<Retrofit.Builder> retrofitBuilderProvider) {
    return new NetworkModule_ProviderXunYiShouRetrofitFactory(module, retrofitBuilderProvider);
  }

  public static Retrofit providerXunYiShouRetrofit(NetworkModule instance,
      Retrofit.Builder retrofitBuilder) {
    return Preconditions.checkNotNull(instance.providerXunYiShouRetrofit(retrofitBuilder));
  }

  @Override
  public Retrofit get() {
    // A builder is requested on every call, and the module method runs again each time.
    return providerXunYiShouRetrofit(module, retrofitBuilderProvider.get());
  }
}
