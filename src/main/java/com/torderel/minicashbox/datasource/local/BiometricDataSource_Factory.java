/*
 * Assembles BiometricDataSource objects from an injected Context and an injected I/O coroutine
 * dispatcher. get fetches both from the providers stored by the constructor and forwards them to
 * newInstance, which holds the only constructor call.
 */
package com.torderel.minicashbox.datasource.local;

import android.content.Context;

import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

public final class BiometricDataSource_Factory implements Provider {
    private final Provider contextProvider;

    private final Provider ioDispatcherProvider;

    public BiometricDataSource_Factory(Provider contextProvider, Provider ioDispatcherProvider) {
        this.contextProvider = contextProvider;
        this.ioDispatcherProvider = ioDispatcherProvider;
    }

    public static BiometricDataSource_Factory create(Provider contextProvider, Provider ioDispatcherProvider) {
        return new BiometricDataSource_Factory(contextProvider, ioDispatcherProvider);
    }

    public static BiometricDataSource newInstance(Context context, CoroutineDispatcher ioDispatcher) {
        return new BiometricDataSource(context, ioDispatcher);
    }

    @Override
    public BiometricDataSource get() {
        // No instance is kept between calls, so two gets return two objects. The casts would throw
        // if either provider yielded an object of another type.
        return newInstance(((Context) this.contextProvider.get()), ((CoroutineDispatcher) this.ioDispatcherProvider.get()));
    }
}
