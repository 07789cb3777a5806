/*
 * Supplies the developer-test Retrofit on demand. get() takes a builder from the stored builder
 * provider and passes it with the module through the static helper to
 * NetworkModule.providerDeveloperTestRetrofit. Every get() yields a separate Retrofit.
 */
package com.torderel.cashbox_net_lib.di;

import javax.inject.Provider;

import retrofit2.Retrofit;
import dagger.internal.Preconditions;

public final class NetworkModule_ProviderDeveloperTestRetrofitFactory implements Provider<Retrofit> {

    private final NetworkModule module;
    private final Provider<Retrofit.Builder> retrofitBuilderProvider;

    public NetworkModule_ProviderDeveloperTestRetrofitFactory(NetworkModule module, Provider<Retrofit.Builder> retrofitBuilderProvider) {
        this.module = module;
        this.retrofitBuilderProvider = retrofitBuilderProvider;
    }

    public static NetworkModule_ProviderDeveloperTestRetrofitFactory create(NetworkModule module, Provider<Retrofit.Builder> retrofitBuilderProvider) {
        return new NetworkModule_ProviderDeveloperTestRetrofitFactory(module, retrofitBuilderProvider);
    }

    /**
     * Callable without a factory. The module's result goes through Preconditions.checkNotNullFromProvides.
     */
    public static Retrofit providerDeveloperTestRetrofit(NetworkModule module, Retrofit.Builder retrofitBuilder) {
        return Preconditions.checkNotNullFromProvides(module.providerDeveloperTestRetrofit(retrofitBuilder));
    }

    /**
     * checkNotNullFromProvides throws NullPointerException if the module returns null, and
     * DEVELOPER_TEST_URL is read fresh on each call.
     */
    @Override
    public Retrofit get() {
        return providerDeveloperTestRetrofit(module, retrofitBuilderProvider.get());
    }

}
