/*
 * Supplies HomePayPageDataSource objects. The factory keeps a Context provider and a dispatcher
 * provider, and get resolves both and passes them to newInstance, which can also be called
 * directly with ready values.
 */
package com.torderel.minicashbox.datasource.local;

import android.content.Context;

import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

public final class HomePayPageDataSource_Factory implements Provider {
    private final Provider contextProvider;

    private final Provider ioDispatcherProvider;

    public HomePayPageDataSource_Factory(Provider contextProvider, Provider ioDispatcherProvider) {
        this.contextProvider = contextProvider;
        this.ioDispatcherProvider = ioDispatcherProvider;
    }

    public static HomePayPageDataSource_Factory create(Provider contextProvider, Provider ioDispatcherProvider) {
        return new HomePayPageDataSource_Factory(contextProvider, ioDispatcherProvider);
    }

    public static HomePayPageDataSource newInstance(Context context, CoroutineDispatcher ioDispatcher) {
        return new HomePayPageDataSource(context, ioDispatcher);
    }

    @Override
    public HomePayPageDataSource get() {
        // Resolution order is context then dispatcher, and the result is never cached, so repeated
        // calls give distinct objects. The casts adapt the raw Provider results to the constructor
        // parameter types.
        return newInstance(((Context) this.contextProvider.get()), ((CoroutineDispatcher) this.ioDispatcherProvider.get()));
    }
}
