/*
 * A javax.inject Provider that builds a fresh AppInfoDataSource on every get() from the Context
 * that contextProvider supplies. create wraps a provider, and newInstance builds straight from a
 * Context.
 */
package com.torderel.cashbox.datasource.sdk.local;

import android.content.Context;

import javax.inject.Provider;

public final class AppInfoDataSource_Factory implements Provider {
    private final Provider contextProvider;

    public AppInfoDataSource_Factory(Provider contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static AppInfoDataSource_Factory create(Provider contextProvider) {
        return new AppInfoDataSource_Factory(contextProvider);
    }

    public static AppInfoDataSource newInstance(Context context) {
        return new AppInfoDataSource(context);
    }

    @Override
    public AppInfoDataSource get() {
        // A non-Context value from contextProvider makes get() throw ClassCastException.
        return newInstance((Context)contextProvider.get());
    }
}
