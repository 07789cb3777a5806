package com.torderel.minicashbox.datasource.local;

import unnamed.g71;
import unnamed.in;

/**
 * This factory takes no Context. Both dependencies are dispatchers of the same type, so swapped
 * providers would still compile.
 */
public final class TencentFaceDataSource_Factory implements g71 {
    private final g71 defaultDispatcherProvider;

    private final g71 ioDispatcherProvider;

    public TencentFaceDataSource_Factory(g71 defaultDispatcherProvider, g71 ioDispatcherProvider) {
        this.defaultDispatcherProvider = defaultDispatcherProvider;
        this.ioDispatcherProvider = ioDispatcherProvider;
    }

    public static TencentFaceDataSource_Factory create(g71 defaultDispatcherProvider, g71 ioDispatcherProvider) {
        return new TencentFaceDataSource_Factory(defaultDispatcherProvider, ioDispatcherProvider);
    }

    public static TencentFaceDataSource newInstance(in defaultDispatcher, in ioDispatcher) {
        return new TencentFaceDataSource(defaultDispatcher, ioDispatcher);
    }

    @Override
    public TencentFaceDataSource get() {
        // The order matters: the first argument is the default dispatcher and the second is
        // ioDispatcher. Each call builds a new instance.
        return newInstance(((in) this.defaultDispatcherProvider.get()), ((in) this.ioDispatcherProvider.get()));
    }
}
