/*
 * Supplies PrivacyProtocolLocalDataSource objects, resolving a Context and an I/O coroutine
 * dispatcher from the providers given at construction. newInstance lets callers skip the providers
 * when both values are already at hand.
 */
package com.torderel.minicashbox.datasource.local;

import android.content.Context;

import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

public final class PrivacyProtocolLocalDataSource_Factory implements Provider {
    private final Provider contextProvider;

    private final Provider ioDispatcherProvider;

    public PrivacyProtocolLocalDataSource_Factory(Provider contextProvider, Provider ioDispatcherProvider) {
        this.contextProvider = contextProvider;
        this.ioDispatcherProvider = ioDispatcherProvider;
    }

    public static PrivacyProtocolLocalDataSource_Factory create(Provider contextProvider, Provider ioDispatcherProvider) {
        return new PrivacyProtocolLocalDataSource_Factory(contextProvider, ioDispatcherProvider);
    }

    public static PrivacyProtocolLocalDataSource newInstance(Context context, CoroutineDispatcher ioDispatcher) {
        return new PrivacyProtocolLocalDataSource(context, ioDispatcher);
    }

    @Override
    public PrivacyProtocolLocalDataSource get() {
        // Each call resolves context and then dispatcher, then builds a distinct object. Whether
        // callers share one instance is decided outside this factory, and the casts are where a
        // wrongly typed binding would break.
        return newInstance(((Context) this.contextProvider.get()), ((CoroutineDispatcher) this.ioDispatcherProvider.get()));
    }
}
