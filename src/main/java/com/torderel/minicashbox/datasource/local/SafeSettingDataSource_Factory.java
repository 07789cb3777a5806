package com.torderel.minicashbox.datasource.local;

import android.content.Context;

import unnamed.g71;
import unnamed.in;

/**
 * Unlike the other local factories, this one also needs a LoginDataSource, which it fetches from a
 * provider on every get().
 */
public final class SafeSettingDataSource_Factory implements g71 {
    private final g71 contextProvider;

    private final g71 ioDispatcherProvider;

    private final g71 loginDataSourceProvider;

    public SafeSettingDataSource_Factory(g71 contextProvider, g71 ioDispatcherProvider, g71 loginDataSourceProvider) {
        this.contextProvider = contextProvider;
        this.ioDispatcherProvider = ioDispatcherProvider;
        this.loginDataSourceProvider = loginDataSourceProvider;
    }

    public static SafeSettingDataSource_Factory create(g71 contextProvider, g71 ioDispatcherProvider, g71 loginDataSourceProvider) {
        return new SafeSettingDataSource_Factory(contextProvider, ioDispatcherProvider, loginDataSourceProvider);
    }

    public static SafeSettingDataSource newInstance(Context context, in ioDispatcher, LoginDataSource loginDataSource) {
        return new SafeSettingDataSource(context, ioDispatcher, loginDataSource);
    }

    @Override
    public SafeSettingDataSource get() {
        // The order is context, then ioDispatcher, then loginDataSource. Whether the
        // LoginDataSource is shared depends on that provider, not on this factory.
        return newInstance(((Context) this.contextProvider.get()),
                ((in) this.ioDispatcherProvider.get()),
                ((LoginDataSource) this.loginDataSourceProvider.get()));
    }
}
