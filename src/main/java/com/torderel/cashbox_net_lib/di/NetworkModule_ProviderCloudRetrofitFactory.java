/*
 * A Provider<Retrofit> for the cloud endpoint. Each get() pulls a builder from
 * retrofitBuilderProvider and hands it, with the stored module, to the static helper, which calls
 * NetworkModule.providerCloudRetrofit. Nothing is cached, so each get() returns a new Retrofit.
 */
package com.torderel.cashbox_net_lib.di;

import javax.inject.Provider;

import retrofit2.Retrofit;
import dagger.internal.Preconditions;

public final class NetworkModule_ProviderCloudRetrofitFactory implements Provider<Retrofit> {

    private final NetworkModule module;
    private final Provider<Retrofit.Builder> retrofitBuilderProvider;

    public NetworkModule_ProviderCloudRetrofitFactory(NetworkModule module, Provider<Retrofit.Builder> retrofitBuilderProvider) {
        this.module = module;
        this.retrofitBuilderProvider = retrofitBuilderProvider;
    }

    public static NetworkModule_ProviderCloudRetrofitFactory create(NetworkModule module, Provider<Retrofit.Builder> retrofitBuilderProvider) {
        return new NetworkModule_ProviderCloudRetrofitFactory(module, retrofitBuilderProvider);
    }

    /**
     * Static entry that needs no factory instance; the result passes through Preconditions.checkNotNullFromProvides.
     */
    public static Retrofit providerCloudRetrofit(NetworkModule module, Retrofit.Builder retrofitBuilder) {
        return Preconditions.checkNotNullFromProvides(module.providerCloudRetrofit(retrofitBuilder));
    }

    /**
     * The builder is fetched and CLOUD_URL is read anew on every call, so a URL change made before
     * get() reaches the Retrofit it returns.
     */
    @Override
    public Retrofit get() {
        return providerCloudRetrofit(module, retrofitBuilderProvider.get());
    }

}
