package com.torderel.minicashbox.datasource.local;

import android.content.Context;

import unnamed.g71;
import unnamed.in;

/**
 * Each get() asks both providers again and returns a new AccountPageDataSource. Nothing is cached
 * here.
 */
public final class AccountPageDataSource_Factory implements g71 {
    private final g71 contextProvider;

    private final g71 ioDispatcherProvider;

    public AccountPageDataSource_Factory(g71 contextProvider, g71 ioDispatcherProvider) {
        this.contextProvider = contextProvider;
        this.ioDispatcherProvider = ioDispatcherProvider;
    }

    public static AccountPageDataSource_Factory create(g71 contextProvider, g71 ioDispatcherProvider) {
        return new AccountPageDataSource_Factory(contextProvider, ioDispatcherProvider);
    }

    public static AccountPageDataSource newInstance(Context context, in ioDispatcher) {
        return new AccountPageDataSource(context, ioDispatcher);
    }

    @Override
    public AccountPageDataSource get() {
        // If a provider yields the wrong type, these casts throw ClassCastException.
        return newInstance(((Context) this.contextProvider.get()), ((in) this.ioDispatcherProvider.get()));
    }
}
