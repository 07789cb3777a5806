/*
 * Creates LoginDataSource objects from a Context provider and an I/O dispatcher provider. create
 * wraps the providers, get resolves them on demand, and newInstance performs the actual
 * construction.
 */
package com.torderel.minicashbox.datasource.local;

import android.content.Context;

import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

public final class LoginDataSource_Factory implements Provider {
    private final Provider contextProvider;

    private final Provider ioDispatcherProvider;

    public LoginDataSource_Factory(Provider contextProvider, Provider ioDispatcherProvider) {
        this.contextProvider = contextProvider;
        this.ioDispatcherProvider = ioDispatcherProvider;
    }

    public static LoginDataSource_Factory create(Provider contextProvider, Provider ioDispatcherProvider) {
        return new LoginDataSource_Factory(contextProvider, ioDispatcherProvider);
    }

    public static LoginDataSource newInstance(Context context, CoroutineDispatcher ioDispatcher) {
        return new LoginDataSource(context, ioDispatcher);
    }

    @Override
    public LoginDataSource get() {
        // A new instance is produced on every call, since this class holds no reference to earlier
        // results. Mis-typed bindings would fail at these casts.
        return newInstance(((Context) this.contextProvider.get()), ((CoroutineDispatcher) this.ioDispatcherProvider.get()));
    }
}
