/*
 * Makes NotificationLocalDataSource objects by resolving a Context provider and an I/O dispatcher
 * provider at request time. The static create and newInstance offer a provider-based route and a
 * value-based route to the same constructor.
 */
package com.torderel.minicashbox.datasource.local;

import android.content.Context;

import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

public final class NotificationLocalDataSource_Factory implements Provider {
    private final Provider contextProvider;

    private final Provider ioDispatcherProvider;

    public NotificationLocalDataSource_Factory(Provider contextProvider, Provider ioDispatcherProvider) {
        this.contextProvider = contextProvider;
        this.ioDispatcherProvider = ioDispatcherProvider;
    }

    public static NotificationLocalDataSource_Factory create(Provider contextProvider, Provider ioDispatcherProvider) {
        return new NotificationLocalDataSource_Factory(contextProvider, ioDispatcherProvider);
    }

    public static NotificationLocalDataSource newInstance(Context context, CoroutineDispatcher ioDispatcher) {
        return new NotificationLocalDataSource(context, ioDispatcher);
    }

    @Override
    public NotificationLocalDataSource get() {
        // Both providers are consulted on each call, context first, and a fresh data source is
        // returned. Any object of the wrong type from either provider throws at the corresponding
        // cast.
        return newInstance((Context) this.contextProvider.get(), ((CoroutineDispatcher) this.ioDispatcherProvider.get()));
    }
}
