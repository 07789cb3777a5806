/*
 * A javax.inject Provider that builds a new CountlyDataSource on every get() from a Context and a
 * CoroutineDispatcher taken from its two providers, in that order. create only wraps the
 * providers, and newInstance builds from values already in hand.
 */
package com.torderel.cashbox.datasource.sdk.local;

import android.content.Context;

import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

public final class CountlyDataSource_Factory implements Provider {
    private final Provider contextProvider;

    /**
     * Supplies the dispatcher handed to CountlyDataSource as its IO dispatcher.
     */
    private final Provider ioDispatcherProvider;

    public CountlyDataSource_Factory(Provider contextProvider, Provider ioDispatcherProvider) {
        this.contextProvider = contextProvider;

        this.ioDispatcherProvider = ioDispatcherProvider;
    }

    /**
     * Neither provider is read until get() is called.
     */
    public static CountlyDataSource_Factory create(Provider contextProvider, Provider ioDispatcherProvider) {
        return new CountlyDataSource_Factory(contextProvider, ioDispatcherProvider);
    }

    public static CountlyDataSource newInstance(Context context, CoroutineDispatcher ioDispatcher) {
        return new CountlyDataSource(context, ioDispatcher);
    }

    @Override
    public CountlyDataSource get() {
        // The providers must supply a Context and a CoroutineDispatcher; a value of any other type makes get()
        // throw ClassCastException.
        return newInstance((Context)contextProvider.get(), (CoroutineDispatcher)ioDispatcherProvider.get());
    }
}
