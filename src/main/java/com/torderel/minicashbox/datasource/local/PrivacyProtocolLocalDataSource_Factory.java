package com.torderel.minicashbox.datasource.local;

import android.content.Context;

import unnamed.g71;
import unnamed.in;

/**
 * Only the providers are stored here. A new PrivacyProtocolLocalDataSource is built on every
 * get(), with nothing cached.
 */
public final class PrivacyProtocolLocalDataSource_Factory implements g71 {
    private final g71 contextProvider;

    private final g71 ioDispatcherProvider;

    public PrivacyProtocolLocalDataSource_Factory(g71 contextProvider, g71 ioDispatcherProvider) {
        this.contextProvider = contextProvider;
        this.ioDispatcherProvider = ioDispatcherProvider;
    }

    public static PrivacyProtocolLocalDataSource_Factory create(g71 contextProvider, g71 ioDispatcherProvider) {
        return new PrivacyProtocolLocalDataSource_Factory(contextProvider, ioDispatcherProvider);
    }

    public static PrivacyProtocolLocalDataSource newInstance(Context context, in ioDispatcher) {
        return new PrivacyProtocolLocalDataSource(context, ioDispatcher);
    }

    @Override
    public PrivacyProtocolLocalDataSource get() {
        // The context is read before ioDispatcher. A mistyped provider throws ClassCastException
        // at this point.
        return newInstance(((Context) this.contextProvider.get()), ((in) this.ioDispatcherProvider.get()));
    }
}
