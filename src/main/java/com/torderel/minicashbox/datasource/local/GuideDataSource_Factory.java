/*
 * Hands out GuideDataSource objects made from a Context provider and an I/O dispatcher provider.
 * create and the constructor only store the providers, and nothing is resolved until get runs.
 */
package com.torderel.minicashbox.datasource.local;

import android.content.Context;

import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

public final class GuideDataSource_Factory implements Provider {
    private final Provider contextProvider;

    private final Provider ioDispatcherProvider;

    public GuideDataSource_Factory(Provider contextProvider, Provider ioDispatcherProvider) {
        this.contextProvider = contextProvider;
        this.ioDispatcherProvider = ioDispatcherProvider;
    }

    public static GuideDataSource_Factory create(Provider contextProvider, Provider ioDispatcherProvider) {
        return new GuideDataSource_Factory(contextProvider, ioDispatcherProvider);
    }

    public static GuideDataSource newInstance(Context context, CoroutineDispatcher ioDispatcher) {
        return new GuideDataSource(context, ioDispatcher);
    }

    @Override
    public GuideDataSource get() {
        // Context is fetched before the dispatcher, then a brand-new object is built. This factory
        // performs no scoping, and the casts guard the raw provider results.
        return newInstance(((Context) this.contextProvider.get()), ((CoroutineDispatcher) this.ioDispatcherProvider.get()));
    }
}
