/*
 * Provider<Retrofit> bound to the HuanShua base URL. Every get() draws a builder from
 * retrofitBuilderProvider and routes it through the static helper into
 * NetworkModule.providerHuanShuaRetrofit, returning a fresh instance each time.
 */
package com.torderel.cashbox_net_lib.di;

import javax.inject.Provider;

import retrofit2.Retrofit;
import dagger.internal.Preconditions;

public final class NetworkModule_ProviderHuanShuaRetrofitFactory implements Provider<Retrofit> {

    private final NetworkModule module;
    private final Provider<Retrofit.Builder> retrofitBuilderProvider;

    public NetworkModule_ProviderHuanShuaRetrofitFactory(NetworkModule module, Provider<Retrofit.Builder> retrofitBuilderProvider) {
        this.module = module;
        this.retrofitBuilderProvider = retrofitBuilderProvider;
    }

    public static NetworkModule_ProviderHuanShuaRetrofitFactory create(NetworkModule module, Provider<Retrofit.Builder> retrofitBuilderProvider) {
        return new NetworkModule_ProviderHuanShuaRetrofitFactory(module, retrofitBuilderProvider);
    }

    /**
     * Static entry needing only module and builder; the result goes through Preconditions.checkNotNullFromProvides.
     */
    public static Retrofit providerHuanShuaRetrofit(NetworkModule module, Retrofit.Builder retrofitBuilder) {
        return Preconditions.checkNotNullFromProvides(module.providerHuanShuaRetrofit(retrofitBuilder));
    }

    /**
     * Two calls give two distinct Retrofit objects, each using the HUAN_SHUA_URL value current at
     * its own call.
     */
    @Override
    public Retrofit get() {
        return providerHuanShuaRetrofit(module, retrofitBuilderProvider.get());
    }

}
