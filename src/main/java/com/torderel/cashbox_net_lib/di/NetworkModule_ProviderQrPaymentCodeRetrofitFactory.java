/*
 * Supplies a Retrofit instance by taking a Retrofit.Builder from its provider and passing it to
 * NetworkModule.providerQrPaymentCodeRetrofit. On each get it fetches a builder and calls the
 * static providerQrPaymentCodeRetrofit, with no caching in this class.
 */
package com.torderel.cashbox_net_lib.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class NetworkModule_ProviderQrPaymentCodeRetrofitFactory implements Provider<Retrofit> {
  private final NetworkModule module;

  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  public NetworkModule_ProviderQrPaymentCodeRetrofitFactory(NetworkModule module,
      Provider<Retrofit.Builder> retrofitBuilderProvider) {
    this.module = module;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
  }

  public static NetworkModule_ProviderQrPaymentCodeRetrofitFactory create(
      NetworkModule module, Provider<Retrofit.Builder> retrofitBuilderProvider) {
    return new NetworkModule_ProviderQrPaymentCodeRetrofitFactory(module, retrofitBuilderProvider);
  }

  public static Retrofit providerQrPaymentCodeRetrofit(NetworkModule instance,
      Retrofit.Builder retrofitBuilder) {
    // If the module returns null, Dagger's checkNotNull throws a NullPointerException rather than
    // handing out a missing Retrofit.
    return Preconditions.checkNotNull(instance.providerQrPaymentCodeRetrofit(retrofitBuilder));
  }

  @Override
  public Retrofit get() {
    return providerQrPaymentCodeRetrofit(module, retrofitBuilderProvider.get());
  }
}
