/*
 * Turns a Context provider and a dispatcher provider into new AreaDataSource objects. Use create
 * plus get when the inputs are supplied lazily, or newInstance when the values are already
 * resolved.
 */
package com.torderel.minicashbox.datasource.local;

import android.content.Context;

import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

public final class AreaDataSource_Factory implements Provider {
    private final Provider contextProvider;

    private final Provider ioDispatcherProvider;

    public AreaDataSource_Factory(Provider contextProvider, Provider ioDispatcherProvider) {
        this.contextProvider = contextProvider;
        this.ioDispatcherProvider = ioDispatcherProvider;
    }

    public static AreaDataSource_Factory create(Provider contextProvider, Provider ioDispatcherProvider) {
        return new AreaDataSource_Factory(contextProvider, ioDispatcherProvider);
    }

    public static AreaDataSource newInstance(Context context, CoroutineDispatcher ioDispatcher) {
        return new AreaDataSource(context, ioDispatcher);
    }

    @Override
    public AreaDataSource get() {
        // Every invocation re-reads both providers and constructs anew, with no caching. The
        // raw-typed providers make these casts the point where a mis-bound dependency would fail.
        return newInstance(((Context) this.contextProvider.get()), ((CoroutineDispatcher) this.ioDispatcherProvider.get()));
    }
}
