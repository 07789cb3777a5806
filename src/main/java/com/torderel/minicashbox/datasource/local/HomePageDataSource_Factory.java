package com.torderel.minicashbox.datasource.local;

import android.content.Context;

import unnamed.g71;
import unnamed.in;

/**
 * get() reads the providers left to right, context before ioDispatcher, on every call.
 */
public final class HomePageDataSource_Factory implements g71 {
    private final g71 contextProvider;

    private final g71 ioDispatcherProvider;

    public HomePageDataSource_Factory(g71 contextProvider, g71 ioDispatcherProvider) {
        this.contextProvider = contextProvider;
        this.ioDispatcherProvider = ioDispatcherProvider;
    }

    public static HomePageDataSource_Factory create(g71 contextProvider, g71 ioDispatcherProvider) {
        return new HomePageDataSource_Factory(contextProvider, ioDispatcherProvider);
    }

    public static HomePageDataSource newInstance(Context context, in ioDispatcher) {
        return new HomePageDataSource(context, ioDispatcher);
    }

    @Override
    public HomePageDataSource get() {
        // No instance is kept, so two get() calls give two separate HomePageDataSource objects.
        return newInstance(((Context) this.contextProvider.get()), ((in) this.ioDispatcherProvider.get()));
    }
}
