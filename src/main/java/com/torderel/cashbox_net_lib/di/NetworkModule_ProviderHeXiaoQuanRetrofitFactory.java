/*
 * Yields a Retrofit aimed at HE_XIAO_QUAN_URL on each get(). It combines a builder from
 * retrofitBuilderProvider with the stored module through the static helper, and keeps no result
 * between calls.
 */
package com.torderel.cashbox_net_lib.di;

import javax.inject.Provider;

import retrofit2.Retrofit;
import dagger.internal.Preconditions;

public final class NetworkModule_ProviderHeXiaoQuanRetrofitFactory implements Provider<Retrofit> {

    private final NetworkModule module;
    private final Provider<Retrofit.Builder> retrofitBuilderProvider;

    public NetworkModule_ProviderHeXiaoQuanRetrofitFactory(NetworkModule module, Provider<Retrofit.Builder> retrofitBuilderProvider) {
        this.module = module;
        this.retrofitBuilderProvider = retrofitBuilderProvider;
    }

    /**
     * Equivalent to the constructor: it wraps the two arguments and does no null check on them.
     */
    public static NetworkModule_ProviderHeXiaoQuanRetrofitFactory create(NetworkModule module, Provider<Retrofit.Builder> retrofitBuilderProvider) {
        return new NetworkModule_ProviderHeXiaoQuanRetrofitFactory(module, retrofitBuilderProvider);
    }

    /**
     * Static path for callers holding a module and builder; output passes through Preconditions.checkNotNullFromProvides.
     */
    public static Retrofit providerHeXiaoQuanRetrofit(NetworkModule module, Retrofit.Builder retrofitBuilder) {
        return Preconditions.checkNotNullFromProvides(module.providerHeXiaoQuanRetrofit(retrofitBuilder));
    }

    /**
     * Because HE_XIAO_QUAN_URL is read at call time, a direct assignment to that public field
     * before get() redirects the new Retrofit.
     */
    @Override
    public Retrofit get() {
        return providerHeXiaoQuanRetrofit(module, retrofitBuilderProvider.get());
    }

}
