/*
 * Creates SafeSettingDataSource objects from three providers: a Context, an I/O dispatcher and a
 * LoginDataSource. Unlike the two-input factories in this package, it takes a LoginDataSource
 * dependency, so building one also pulls a LoginDataSource from its provider.
 */
package com.torderel.minicashbox.datasource.local;

import android.content.Context;

import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

public final class SafeSettingDataSource_Factory implements Provider {
    private final Provider contextProvider;

    private final Provider ioDispatcherProvider;

    private final Provider loginDataSourceProvider;

    /**
     * The providers are only stored here. None is resolved until get, so a LoginDataSource is not
     * built merely by creating this factory.
     */
    public SafeSettingDataSource_Factory(Provider contextProvider, Provider ioDispatcherProvider, Provider loginDataSourceProvider) {
        this.contextProvider = contextProvider;
        this.ioDispatcherProvider = ioDispatcherProvider;
        this.loginDataSourceProvider = loginDataSourceProvider;
    }

    public static SafeSettingDataSource_Factory create(Provider contextProvider, Provider ioDispatcherProvider, Provider loginDataSourceProvider) {
        return new SafeSettingDataSource_Factory(contextProvider, ioDispatcherProvider, loginDataSourceProvider);
    }

    public static SafeSettingDataSource newInstance(Context context, CoroutineDispatcher ioDispatcher, LoginDataSource loginDataSource) {
        return new SafeSettingDataSource(context, ioDispatcher, loginDataSource);
    }

    @Override
    public SafeSettingDataSource get() {
        // The three arguments are resolved in order: context, dispatcher, then LoginDataSource.
        // Each call asks loginDataSourceProvider again, so whether the resulting objects share one
        // LoginDataSource depends entirely on that provider. This factory always builds a new
        // SafeSettingDataSource.
        return newInstance(((Context) this.contextProvider.get()),
                ((CoroutineDispatcher) this.ioDispatcherProvider.get()),
                ((LoginDataSource) this.loginDataSourceProvider.get()));
    }
}
