package com.torderel.minicashbox.datasource.local;

import android.content.Context;

import unnamed.g71;
import unnamed.in;

/**
 * Each get() creates a separate LoginDataSource. SafeSettingDataSource_Factory receives one
 * through its own provider.
 */
public final class LoginDataSource_Factory implements g71 {
    private final g71 contextProvider;

    private final g71 ioDispatcherProvider;

    public LoginDataSource_Factory(g71 contextProvider, g71 ioDispatcherProvider) {
        this.contextProvider = contextProvider;
        this.ioDispatcherProvider = ioDispatcherProvider;
    }

    public static LoginDataSource_Factory create(g71 contextProvider, g71 ioDispatcherProvider) {
        return new LoginDataSource_Factory(contextProvider, ioDispatcherProvider);
    }

    public static LoginDataSource newInstance(Context context, in ioDispatcher) {
        return new LoginDataSource(context, ioDispatcher);
    }

    @Override
    public LoginDataSource get() {
        // A wrong provider type shows up as ClassCastException when get() is called, not at
        // construction.
        return newInstance(((Context) this.contextProvider.get()), ((in) this.ioDispatcherProvider.get()));
    }
}
