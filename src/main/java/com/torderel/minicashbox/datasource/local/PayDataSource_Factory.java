/*
 * Builds PayDataSource objects from a Context and a coroutine dispatcher, each obtained from a
 * stored provider. get is the lazy path and newInstance is the direct path, and both end in the
 * same constructor call.
 */
package com.torderel.minicashbox.datasource.local;

import android.content.Context;

import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

public final class PayDataSource_Factory implements Provider {
    private final Provider contextProvider;

    private final Provider ioDispatcherProvider;

    public PayDataSource_Factory(Provider contextProvider, Provider ioDispatcherProvider) {
        this.contextProvider = contextProvider;
        this.ioDispatcherProvider = ioDispatcherProvider;
    }

    public static PayDataSource_Factory create(Provider contextProvider, Provider ioDispatcherProvider) {
        return new PayDataSource_Factory(contextProvider, ioDispatcherProvider);
    }

    public static PayDataSource newInstance(Context context, CoroutineDispatcher ioDispatcher) {
        return new PayDataSource(context, ioDispatcher);
    }

    @Override
    public PayDataSource get() {
        // There is no caching, so every request constructs a new object. The casts turn the raw
        // provider outputs into the constructor's parameter types and fail on a mismatch.
        return newInstance(((Context) this.contextProvider.get()), ((CoroutineDispatcher) this.ioDispatcherProvider.get()));
    }
}
