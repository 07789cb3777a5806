/*
 * A javax.inject Provider that creates a new UserDataSource on every get(), using the Context and
 * then the CoroutineDispatcher its two providers return. create only holds the providers, and
 * newInstance builds from values the caller already has.
 */
package com.torderel.cashbox.datasource.sdk.local;

import android.content.Context;

import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

public final class UserDataSource_Factory implements Provider {
    private final Provider contextProvider;

    /**
     * Supplies the dispatcher passed to UserDataSource as its IO dispatcher.
     */
    private final Provider ioDispatcherProvider;

    public UserDataSource_Factory(Provider contextProvider, Provider ioDispatcherProvider) {
        this.contextProvider = contextProvider;
        this.ioDispatcherProvider = ioDispatcherProvider;
    }

    /**
     * Neither provider is read until get() is called.
     */
    public static UserDataSource_Factory create(Provider contextProvider, Provider ioDispatcherProvider) {
        return new UserDataSource_Factory(contextProvider, ioDispatcherProvider);
    }

    public static UserDataSource newInstance(Context context, CoroutineDispatcher ioDispatcher) {
        return new UserDataSource(context, ioDispatcher);
    }

    @Override
    public UserDataSource get() {
        // The providers must supply a Context and a CoroutineDispatcher; a value of any other type makes get()
        // throw ClassCastException.
        return newInstance((Context)contextProvider.get(), (CoroutineDispatcher)ioDispatcherProvider.get());
    }
}
