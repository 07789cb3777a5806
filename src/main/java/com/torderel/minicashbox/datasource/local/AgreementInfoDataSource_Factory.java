/*
 * Creates AgreementInfoDataSource objects by pulling a Context and an I/O dispatcher from stored
 * providers and handing them to the constructor. newInstance serves callers that already hold both
 * values.
 */
package com.torderel.minicashbox.datasource.local;

import android.content.Context;

import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

public final class AgreementInfoDataSource_Factory implements Provider {
    private final Provider contextProvider;

    private final Provider ioDispatcherProvider;

    public AgreementInfoDataSource_Factory(Provider contextProvider, Provider ioDispatcherProvider) {
        this.contextProvider = contextProvider;
        this.ioDispatcherProvider = ioDispatcherProvider;
    }

    public static AgreementInfoDataSource_Factory create(Provider contextProvider, Provider ioDispatcherProvider) {
        return new AgreementInfoDataSource_Factory(contextProvider, ioDispatcherProvider);
    }

    public static AgreementInfoDataSource newInstance(Context context, CoroutineDispatcher ioDispatcher) {
        return new AgreementInfoDataSource(context, ioDispatcher);
    }

    @Override
    public AgreementInfoDataSource get() {
        // Arguments are resolved left to right, context then dispatcher. Each call makes a fresh
        // instance, so any single-instance sharing must come from whatever wraps this factory.
        return newInstance(((Context) this.contextProvider.get()), ((CoroutineDispatcher) this.ioDispatcherProvider.get()));
    }
}
