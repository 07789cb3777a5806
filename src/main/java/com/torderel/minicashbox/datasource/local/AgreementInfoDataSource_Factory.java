package com.torderel.minicashbox.datasource.local;

import android.content.Context;

import unnamed.g71;
import unnamed.in;

public final class AgreementInfoDataSource_Factory implements g71 {
    private final g71 contextProvider;

    private final g71 ioDispatcherProvider;

    public AgreementInfoDataSource_Factory(g71 contextProvider, g71 ioDispatcherProvider) {
        this.contextProvider = contextProvider;
        this.ioDispatcherProvider = ioDispatcherProvider;
    }

    public static AgreementInfoDataSource_Factory create(g71 contextProvider, g71 ioDispatcherProvider) {
        return new AgreementInfoDataSource_Factory(contextProvider, ioDispatcherProvider);
    }

    /**
     * Callers can pass a Context and ioDispatcher here directly, without going through the
     * providers.
     */
    public static AgreementInfoDataSource newInstance(Context context, in ioDispatcher) {
        return new AgreementInfoDataSource(context, ioDispatcher);
    }

    @Override
    public AgreementInfoDataSource get() {
        // Each call yields a new AgreementInfoDataSource. A provider of the wrong type makes the
        // cast throw ClassCastException.
        return newInstance(((Context) this.contextProvider.get()), ((in) this.ioDispatcherProvider.get()));
    }
}
