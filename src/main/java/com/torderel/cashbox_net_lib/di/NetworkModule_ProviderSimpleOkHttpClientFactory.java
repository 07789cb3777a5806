/*
 * Supplies the OkHttpClient returned by NetworkModule.providerSimpleOkHttpClient, which takes no
 * injected inputs, so this factory holds only the module.
 */
package com.torderel.cashbox_net_lib.di;

import okhttp3.OkHttpClient;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class NetworkModule_ProviderSimpleOkHttpClientFactory implements Provider<OkHttpClient> {
  private final NetworkModule module;

  public NetworkModule_ProviderSimpleOkHttpClientFactory(NetworkModule module) {
    this.module = module;
  }

  public static NetworkModule_ProviderSimpleOkHttpClientFactory create(NetworkModule module) {
    return new NetworkModule_ProviderSimpleOkHttpClientFactory(module);
  }

  public static OkHttpClient providerSimpleOkHttpClient(NetworkModule instance) {
    // A null return from the module becomes a NullPointerException from Dagger's checkNotNull.
    return Preconditions.checkNotNull(instance.providerSimpleOkHttpClient());
  }

  @Override
  public OkHttpClient get() {
    return providerSimpleOkHttpClient(module);
  }
}
