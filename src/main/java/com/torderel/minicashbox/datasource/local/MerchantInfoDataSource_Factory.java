package com.torderel.minicashbox.datasource.local;

import android.content.Context;

import unnamed.g71;
import unnamed.in;

/**
 * get() reads the stored providers again and builds a new MerchantInfoDataSource each time.
 */
public final class MerchantInfoDataSource_Factory implements g71 {
    private final g71 contextProvider;

    private final g71 ioDispatcherProvider;

    public MerchantInfoDataSource_Factory(g71 contextProvider, g71 ioDispatcherProvider) {
        this.contextProvider = contextProvider;
        this.ioDispatcherProvider = ioDispatcherProvider;
    }

    public static MerchantInfoDataSource_Factory create(g71 contextProvider, g71 ioDispatcherProvider) {
        return new MerchantInfoDataSource_Factory(contextProvider, ioDispatcherProvider);
    }

    public static MerchantInfoDataSource newInstance(Context context, in ioDispatcher) {
        return new MerchantInfoDataSource(context, ioDispatcher);
    }

    @Override
    public MerchantInfoDataSource get() {
        // A null from either provider is not checked here and reaches the constructor.
        return newInstance((Context) this.contextProvider.get(), ((in) this.ioDispatcherProvider.get()));
    }
}
