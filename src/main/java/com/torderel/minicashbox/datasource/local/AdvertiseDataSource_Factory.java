package com.torderel.minicashbox.datasource.local;

import android.content.Context;

import unnamed.g71;
import unnamed.in;

/**
 * There is no caching. Every get() builds a fresh AdvertiseDataSource from whatever both providers
 * return at that moment.
 */
public final class AdvertiseDataSource_Factory implements g71 {
    private final g71 contextProvider;

    private final g71 ioDispatcherProvider;

    public AdvertiseDataSource_Factory(g71 contextProvider, g71 ioDispatcherProvider) {
        this.contextProvider = contextProvider;
        this.ioDispatcherProvider = ioDispatcherProvider;
    }

    public static AdvertiseDataSource_Factory create(g71 contextProvider, g71 ioDispatcherProvider) {
        return new AdvertiseDataSource_Factory(contextProvider, ioDispatcherProvider);
    }

    public static AdvertiseDataSource newInstance(Context context, in ioDispatcher) {
        return new AdvertiseDataSource(context, ioDispatcher);
    }

    @Override
    public AdvertiseDataSource get() {
        // The context provider is read first. A null from either provider reaches the constructor
        // unchecked.
        return newInstance((Context) this.contextProvider.get(), ((in) this.ioDispatcherProvider.get()));
    }
}
