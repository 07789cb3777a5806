package com.torderel.minicashbox.datasource.local;

import android.content.Context;

import unnamed.g71;
import unnamed.in;

public final class GuideDataSource_Factory implements g71 {
    private final g71 contextProvider;

    private final g71 ioDispatcherProvider;

    public GuideDataSource_Factory(g71 contextProvider, g71 ioDispatcherProvider) {
        this.contextProvider = contextProvider;
        this.ioDispatcherProvider = ioDispatcherProvider;
    }

    public static GuideDataSource_Factory create(g71 contextProvider, g71 ioDispatcherProvider) {
        return new GuideDataSource_Factory(contextProvider, ioDispatcherProvider);
    }

    /**
     * Callers can build a GuideDataSource directly here, without providers.
     */
    public static GuideDataSource newInstance(Context context, in ioDispatcher) {
        return new GuideDataSource(context, ioDispatcher);
    }

    @Override
    public GuideDataSource get() {
        // Each call gives a fresh GuideDataSource. A null from either provider is passed on
        // unchecked.
        return newInstance(((Context) this.contextProvider.get()), ((in) this.ioDispatcherProvider.get()));
    }
}
