/*
 * Provider<LogInterceptor> that depends only on the module. Each get() calls
 * NetworkModule.providerLogInterceptor through the static helper, so every call yields a fresh
 * BODY-level logger wrapped in a LogInterceptor, with no caching here.
 */
package com.torderel.cashbox_net_lib.di;

import javax.inject.Provider;

import com.torderel.commonlib.network.intercepoor.LogInterceptor;

import dagger.internal.Preconditions;

public final class NetworkModule_ProviderLogInterceptorFactory implements Provider<LogInterceptor> {

    private final NetworkModule module;

    public NetworkModule_ProviderLogInterceptorFactory(NetworkModule module) {
        this.module = module;
    }

    public static NetworkModule_ProviderLogInterceptorFactory create(NetworkModule module) {
        return new NetworkModule_ProviderLogInterceptorFactory(module);
    }

    /**
     * Usable without a factory; the result passes through Preconditions.checkNotNullFromProvides.
     */
    public static LogInterceptor providerLogInterceptor(NetworkModule module) {
        return Preconditions.checkNotNullFromProvides(module.providerLogInterceptor());
    }

    /**
     * No builder or other dependency is fetched; the helper's null check is the only step beyond
     * the module call.
     */
    @Override
    public LogInterceptor get() {
        return providerLogInterceptor(module);
    }

}
