/*
 * Supplies AccountPageDataSource objects built from a Context provider and a coroutine dispatcher
 * provider. Callers either wrap providers with create and call get, or pass ready values straight
 * to newInstance.
 */
package com.torderel.minicashbox.datasource.local;

import android.content.Context;

import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

public final class AccountPageDataSource_Factory implements Provider {
    private final Provider contextProvider;

    private final Provider ioDispatcherProvider;

    public AccountPageDataSource_Factory(Provider contextProvider, Provider ioDispatcherProvider) {
        this.contextProvider = contextProvider;
        this.ioDispatcherProvider = ioDispatcherProvider;
    }

    public static AccountPageDataSource_Factory create(Provider contextProvider, Provider ioDispatcherProvider) {
        return new AccountPageDataSource_Factory(contextProvider, ioDispatcherProvider);
    }

    public static AccountPageDataSource newInstance(Context context, CoroutineDispatcher ioDispatcher) {
        return new AccountPageDataSource(context, ioDispatcher);
    }

    @Override
    public AccountPageDataSource get() {
        // Both providers are queried again on every call, context first, and a new object is
        // returned each time, because nothing is cached here. The casts are needed because the
        // providers are raw and return Object.
        return newInstance(((Context) this.contextProvider.get()), ((CoroutineDispatcher) this.ioDispatcherProvider.get()));
    }
}
