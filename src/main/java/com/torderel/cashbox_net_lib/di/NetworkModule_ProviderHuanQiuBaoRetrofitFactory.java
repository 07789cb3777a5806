/*
 * Builds the HuanQiuBao Retrofit per request. get() obtains a builder, and the static helper runs
 * NetworkModule.providerHuanQiuBaoRetrofit and null-checks the result; no instance is stored for
 * reuse.
 */
package com.torderel.cashbox_net_lib.di;

import javax.inject.Provider;

import retrofit2.Retrofit;
import dagger.internal.Preconditions;

public final class NetworkModule_ProviderHuanQiuBaoRetrofitFactory implements Provider<Retrofit> {

    private final NetworkModule module;
    /**
     * Queried once per get(); whether it hands back a shared or a new builder is up to the
     * supplier, and the module sets baseUrl on it before build.
     */
    private final Provider<Retrofit.Builder> retrofitBuilderProvider;

    public NetworkModule_ProviderHuanQiuBaoRetrofitFactory(NetworkModule module, Provider<Retrofit.Builder> retrofitBuilderProvider) {
        this.module = module;
        this.retrofitBuilderProvider = retrofitBuilderProvider;
    }

    public static NetworkModule_ProviderHuanQiuBaoRetrofitFactory create(NetworkModule module, Provider<Retrofit.Builder> retrofitBuilderProvider) {
        return new NetworkModule_ProviderHuanQiuBaoRetrofitFactory(module, retrofitBuilderProvider);
    }

    /**
     * Usable without constructing the factory; the module's Retrofit passes through Preconditions.checkNotNullFromProvides.
     */
    public static Retrofit providerHuanQiuBaoRetrofit(NetworkModule module, Retrofit.Builder retrofitBuilder) {
        return Preconditions.checkNotNullFromProvides(module.providerHuanQiuBaoRetrofit(retrofitBuilder));
    }

    @Override
    public Retrofit get() {
        return providerHuanQiuBaoRetrofit(module, retrofitBuilderProvider.get());
    }

}
