/*
 * Builds HomePageDataSource objects from two lazily resolved inputs, a Context and a coroutine
 * dispatcher. Providers are stored at construction, and get resolves them and delegates to the
 * static newInstance.
 */
package com.torderel.minicashbox.datasource.local;

import android.content.Context;

import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

public final class HomePageDataSource_Factory implements Provider {
    private final Provider contextProvider;

    private final Provider ioDispatcherProvider;

    public HomePageDataSource_Factory(Provider contextProvider, Provider ioDispatcherProvider) {
        this.contextProvider = contextProvider;
        this.ioDispatcherProvider = ioDispatcherProvider;
    }

    public static HomePageDataSource_Factory create(Provider contextProvider, Provider ioDispatcherProvider) {
        return new HomePageDataSource_Factory(contextProvider, ioDispatcherProvider);
    }

    public static HomePageDataSource newInstance(Context context, CoroutineDispatcher ioDispatcher) {
        return new HomePageDataSource(context, ioDispatcher);
    }

    @Override
    public HomePageDataSource get() {
        // Each call resolves both dependencies again and returns a separate instance. A provider
        // that returns the wrong type fails here through the cast with ClassCastException.
        return newInstance(((Context) this.contextProvider.get()), ((CoroutineDispatcher) this.ioDispatcherProvider.get()));
    }
}
