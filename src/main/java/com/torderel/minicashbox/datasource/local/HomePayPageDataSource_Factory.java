package com.torderel.minicashbox.datasource.local;

import android.content.Context;

import unnamed.g71;
import unnamed.in;

/**
 * Nothing is resolved at construction. The providers are read only when get() runs.
 */
public final class HomePayPageDataSource_Factory implements g71 {
    private final g71 contextProvider;

    private final g71 ioDispatcherProvider;

    public HomePayPageDataSource_Factory(g71 contextProvider, g71 ioDispatcherProvider) {
        this.contextProvider = contextProvider;
        this.ioDispatcherProvider = ioDispatcherProvider;
    }

    public static HomePayPageDataSource_Factory create(g71 contextProvider, g71 ioDispatcherProvider) {
        return new HomePayPageDataSource_Factory(contextProvider, ioDispatcherProvider);
    }

    public static HomePayPageDataSource newInstance(Context context, in ioDispatcher) {
        return new HomePayPageDataSource(context, ioDispatcher);
    }

    @Override
    public HomePayPageDataSource get() {
        // This always returns a new HomePayPageDataSource. A provider of the wrong type makes the
        // cast fail here.
        return newInstance(((Context) this.contextProvider.get()), ((in) this.ioDispatcherProvider.get()));
    }
}
