/*
 * Produces AdvertiseDataSource objects from two providers, one for a Context and one for an I/O
 * coroutine dispatcher. create builds the factory, and get resolves the inputs and delegates
 * construction to newInstance.
 */
package com.torderel.minicashbox.datasource.local;

import android.content.Context;

import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

public final class AdvertiseDataSource_Factory implements Provider {
    private final Provider contextProvider;

    private final Provider ioDispatcherProvider;

    public AdvertiseDataSource_Factory(Provider contextProvider, Provider ioDispatcherProvider) {
        this.contextProvider = contextProvider;
        this.ioDispatcherProvider = ioDispatcherProvider;
    }

    public static AdvertiseDataSource_Factory create(Provider contextProvider, Provider ioDispatcherProvider) {
        return new AdvertiseDataSource_Factory(contextProvider, ioDispatcherProvider);
    }

    public static AdvertiseDataSource newInstance(Context context, CoroutineDispatcher ioDispatcher) {
        return new AdvertiseDataSource(context, ioDispatcher);
    }

    @Override
    public AdvertiseDataSource get() {
        // Nothing is memoised, so every get yields a distinct instance. A provider bound to the
        // wrong type surfaces here as a ClassCastException from the cast, not at wiring time.
        return newInstance((Context) this.contextProvider.get(), ((CoroutineDispatcher) this.ioDispatcherProvider.get()));
    }
}
