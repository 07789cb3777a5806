package com.torderel.minicashbox.datasource.local;

import android.content.Context;

import unnamed.g71;
import unnamed.in;

/**
 * The two providers are kept as given. Each get() resolves both of them and builds a new
 * NotificationLocalDataSource.
 */
public final class NotificationLocalDataSource_Factory implements g71 {
    private final g71 contextProvider;

    private final g71 ioDispatcherProvider;

    public NotificationLocalDataSource_Factory(g71 contextProvider, g71 ioDispatcherProvider) {
        this.contextProvider = contextProvider;
        this.ioDispatcherProvider = ioDispatcherProvider;
    }

    public static NotificationLocalDataSource_Factory create(g71 contextProvider, g71 ioDispatcherProvider) {
        return new NotificationLocalDataSource_Factory(contextProvider, ioDispatcherProvider);
    }

    public static NotificationLocalDataSource newInstance(Context context, in ioDispatcher) {
        return new NotificationLocalDataSource(context, ioDispatcher);
    }

    @Override
    public NotificationLocalDataSource get() {
        // The context is resolved first. A provider of the wrong type fails the cast with
        // ClassCastException.
        return newInstance((Context) this.contextProvider.get(), ((in) this.ioDispatcherProvider.get()));
    }
}
