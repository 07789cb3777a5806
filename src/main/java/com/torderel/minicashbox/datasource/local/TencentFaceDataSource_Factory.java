/*
 * Builds TencentFaceDataSource objects from two coroutine dispatchers, a default one and an I/O
 * one, each taken from its own provider. It needs no Context, unlike the other factories here. get
 * resolves both and hands them to newInstance.
 */
package com.torderel.minicashbox.datasource.local;

import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

public final class TencentFaceDataSource_Factory implements Provider {
    private final Provider defaultDispatcherProvider;

    private final Provider ioDispatcherProvider;

    public TencentFaceDataSource_Factory(Provider defaultDispatcherProvider, Provider ioDispatcherProvider) {
        this.defaultDispatcherProvider = defaultDispatcherProvider;
        this.ioDispatcherProvider = ioDispatcherProvider;
    }

    public static TencentFaceDataSource_Factory create(Provider defaultDispatcherProvider, Provider ioDispatcherProvider) {
        return new TencentFaceDataSource_Factory(defaultDispatcherProvider, ioDispatcherProvider);
    }

    /**
     * Both parameters share the CoroutineDispatcher type, so passing them in swapped order would
     * still compile. The default dispatcher must come first.
     */
    public static TencentFaceDataSource newInstance(CoroutineDispatcher defaultDispatcher, CoroutineDispatcher ioDispatcher) {
        return new TencentFaceDataSource(defaultDispatcher, ioDispatcher);
    }

    @Override
    public TencentFaceDataSource get() {
        // The default dispatcher is fetched before the I/O dispatcher, and a fresh instance is
        // returned on every call.
        return newInstance(((CoroutineDispatcher) this.defaultDispatcherProvider.get()), ((CoroutineDispatcher) this.ioDispatcherProvider.get()));
    }
}
