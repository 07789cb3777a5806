/*
 * Turns an OkHttpClient from its provider into a Retrofit.Builder by calling
 * NetworkModule.providerRetrofitBuilder. It fails with a NullPointerException if the module
 * returns null.
 */
package com.torderel.cashbox_net_lib.di;

import okhttp3.OkHttpClient;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class NetworkModule_ProviderRetrofitBuilderFactory implements Provider<Retrofit.Builder> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public NetworkModule_ProviderRetrofitBuilderFactory(NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  public static NetworkModule_ProviderRetrofitBuilderFactory create(NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new NetworkModule_ProviderRetrofitBuilderFactory(module, okHttpClientProvider);
  }

  public static Retrofit.Builder providerRetrofitBuilder(NetworkModule instance,
      OkHttpClient okHttpClient) {
    return Preconditions.checkNotNull(instance.providerRetrofitBuilder(okHttpClient));
  }

  @Override
  public Retrofit.Builder get() {
    // Each call fetches a client and asks the module again; this class keeps no reference to
    // earlier results.
    return providerRetrofitBuilder(module, okHttpClientProvider.get());
  }
}
