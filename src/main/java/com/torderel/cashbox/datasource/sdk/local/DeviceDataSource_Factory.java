/*
 * A javax.inject Provider whose get() reads a Context and then a CoroutineDispatcher from its
 * providers and builds a new DeviceDataSource each time. create stores the providers without
 * reading them, and newInstance builds from ready values.
 */
package com.torderel.cashbox.datasource.sdk.local;

import android.content.Context;

import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

public final class DeviceDataSource_Factory implements Provider {
    private final Provider contextProvider;

    /**
     * Supplies the dispatcher passed to DeviceDataSource as its IO dispatcher.
     */
    private final Provider ioDispatcherProvider;

    public DeviceDataSource_Factory(Provider contextProvider, Provider ioDispatcherProvider) {
        this.contextProvider = contextProvider;
        this.ioDispatcherProvider = ioDispatcherProvider;
    }

    /**
     * Neither provider is read until get() is called.
     */
    public static DeviceDataSource_Factory create(Provider contextProvider, Provider ioDispatcherProvider) {
        return new DeviceDataSource_Factory(contextProvider, ioDispatcherProvider);
    }

    public static DeviceDataSource newInstance(Context context, CoroutineDispatcher ioDispatcher) {
        return new DeviceDataSource(context, ioDispatcher);
    }

    @Override
    public DeviceDataSource get() {
        // The providers must supply a Context and a CoroutineDispatcher; a value of any other type makes get()
        // throw ClassCastException.
        return newInstance((Context)contextProvider.get(), (CoroutineDispatcher)ioDispatcherProvider.get());
    }
}
