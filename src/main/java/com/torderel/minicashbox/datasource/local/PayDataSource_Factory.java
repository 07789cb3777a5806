package com.torderel.minicashbox.datasource.local;

import android.content.Context;

import unnamed.g71;
import unnamed.in;

/**
 * Each get() asks both providers again, so no PayDataSource is shared between calls.
 */
public final class PayDataSource_Factory implements g71 {
    private final g71 contextProvider;

    private final g71 ioDispatcherProvider;

    public PayDataSource_Factory(g71 contextProvider, g71 ioDispatcherProvider) {
        this.contextProvider = contextProvider;
        this.ioDispatcherProvider = ioDispatcherProvider;
    }

    public static PayDataSource_Factory create(g71 contextProvider, g71 ioDispatcherProvider) {
        return new PayDataSource_Factory(contextProvider, ioDispatcherProvider);
    }

    public static PayDataSource newInstance(Context context, in ioDispatcher) {
        return new PayDataSource(context, ioDispatcher);
    }

    @Override
    public PayDataSource get() {
        // A null from either provider passes through the casts to the constructor.
        return newInstance(((Context) this.contextProvider.get()), ((in) this.ioDispatcherProvider.get()));
    }
}
