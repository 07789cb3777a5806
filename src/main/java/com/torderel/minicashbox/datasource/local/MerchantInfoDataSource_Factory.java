/*
 * Produces MerchantInfoDataSource objects from an injected Context and an injected coroutine
 * dispatcher. The providers are held unchanged until get asks each for a value and forwards both
 * to newInstance, the single construction point.
 */
package com.torderel.minicashbox.datasource.local;

import android.content.Context;

import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

public final class MerchantInfoDataSource_Factory implements Provider {
    private final Provider contextProvider;

    private final Provider ioDispatcherProvider;

    public MerchantInfoDataSource_Factory(Provider contextProvider, Provider ioDispatcherProvider) {
        this.contextProvider = contextProvider;
        this.ioDispatcherProvider = ioDispatcherProvider;
    }

    public static MerchantInfoDataSource_Factory create(Provider contextProvider, Provider ioDispatcherProvider) {
        return new MerchantInfoDataSource_Factory(contextProvider, ioDispatcherProvider);
    }

    public static MerchantInfoDataSource newInstance(Context context, CoroutineDispatcher ioDispatcher) {
        return new MerchantInfoDataSource(context, ioDispatcher);
    }

    @Override
    public MerchantInfoDataSource get() {
        // Calling get twice yields two independent objects, because neither this factory nor its
        // fields cache anything. The explicit casts are required because the stored providers are
        // raw types.
        return newInstance((Context) this.contextProvider.get(), ((CoroutineDispatcher) this.ioDispatcherProvider.get()));
    }
}
