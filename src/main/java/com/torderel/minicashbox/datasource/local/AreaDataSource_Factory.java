package com.torderel.minicashbox.datasource.local;

import android.content.Context;

import unnamed.g71;
import unnamed.in;

/**
 * The providers are only stored here. Nothing is fetched from them until get() runs.
 */
public final class AreaDataSource_Factory implements g71 {
    private final g71 contextProvider;

    private final g71 ioDispatcherProvider;

    public AreaDataSource_Factory(g71 contextProvider, g71 ioDispatcherProvider) {
        this.contextProvider = contextProvider;
        this.ioDispatcherProvider = ioDispatcherProvider;
    }

    public static AreaDataSource_Factory create(g71 contextProvider, g71 ioDispatcherProvider) {
        return new AreaDataSource_Factory(contextProvider, ioDispatcherProvider);
    }

    public static AreaDataSource newInstance(Context context, in ioDispatcher) {
        return new AreaDataSource(context, ioDispatcher);
    }

    @Override
    public AreaDataSource get() {
        // Every call reads both providers again and constructs a new AreaDataSource.
        return newInstance(((Context) this.contextProvider.get()), ((in) this.ioDispatcherProvider.get()));
    }
}
