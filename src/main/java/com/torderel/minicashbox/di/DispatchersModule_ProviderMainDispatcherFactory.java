/*
 * Dagger factory for the main coroutine dispatcher. Both get and the static providerMainDispatcher
 * delegate to the shared DispatchersModule instance, and checkNotNull throws rather than hand out
 * a null dispatcher.
 */
package com.torderel.minicashbox.di;

import dagger.internal.Factory;
import kotlinx.coroutines.MainCoroutineDispatcher;
import dagger.internal.Preconditions;

public final class DispatchersModule_ProviderMainDispatcherFactory implements Factory {


    public DispatchersModule_ProviderMainDispatcherFactory() {
    }

    public static DispatchersModule_ProviderMainDispatcherFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static MainCoroutineDispatcher providerMainDispatcher() {
        return Preconditions.checkNotNull(DispatchersModule.INSTANCE.providerMainDispatcher());
    }

    @Override
    public MainCoroutineDispatcher get() {
        return providerMainDispatcher();
    }

    /**
     * Holder idiom: INSTANCE is built only when create first touches this class, and every later
     * create call returns that same object.
     */
    public static final class InstanceHolder {
        private static final DispatchersModule_ProviderMainDispatcherFactory INSTANCE = new DispatchersModule_ProviderMainDispatcherFactory();

        private InstanceHolder() {
        }
    }
}
