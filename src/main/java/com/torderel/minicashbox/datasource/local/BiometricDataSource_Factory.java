package com.torderel.minicashbox.datasource.local;

import android.content.Context;

import unnamed.g71;
import unnamed.in;

/**
 * The providers stay unresolved until get(), and the resulting BiometricDataSource is never
 * cached.
 */
public final class BiometricDataSource_Factory implements g71 {
    private final g71 contextProvider;

    private final g71 ioDispatcherProvider;

    public BiometricDataSource_Factory(g71 contextProvider, g71 ioDispatcherProvider) {
        this.contextProvider = contextProvider;
        this.ioDispatcherProvider = ioDispatcherProvider;
    }

    public static BiometricDataSource_Factory create(g71 contextProvider, g71 ioDispatcherProvider) {
        return new BiometricDataSource_Factory(contextProvider, ioDispatcherProvider);
    }

    public static BiometricDataSource newInstance(Context context, in ioDispatcher) {
        return new BiometricDataSource(context, ioDispatcher);
    }

    @Override
    public BiometricDataSource get() {
        // The casts throw ClassCastException if a provider is wired to the wrong type.
        return newInstance(((Context) this.contextProvider.get()), ((in) this.ioDispatcherProvider.get()));
    }
}
