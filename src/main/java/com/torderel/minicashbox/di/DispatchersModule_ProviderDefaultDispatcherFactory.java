/*
 * Dagger factory for the default coroutine dispatcher. Both get and the static
 * providerDefaultDispatcher delegate to the shared DispatchersModule instance, and checkNotNull
 * throws rather than hand out a null dispatcher.
 */
package com.torderel.minicashbox.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import kotlinx.coroutines.CoroutineDispatcher;

public final class DispatchersModule_ProviderDefaultDispatcherFactory implements Factory {


    public DispatchersModule_ProviderDefaultDispatcherFactory() {
    }

    public static DispatchersModule_ProviderDefaultDispatcherFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static CoroutineDispatcher providerDefaultDispatcher() {
        return Preconditions.checkNotNull(DispatchersModule.INSTANCE.providerDefaultDispatcher());
    }

    @Override
    public CoroutineDispatcher get() {
        return providerDefaultDispatcher();
    }

    /**
     * Holder idiom: INSTANCE is built only when create first touches this class, and every later
     * create call returns that same object.
     */
    public static final class InstanceHolder {
        private static final DispatchersModule_ProviderDefaultDispatcherFactory INSTANCE = new DispatchersModule_ProviderDefaultDispatcherFactory();

        private InstanceHolder() {
        }
    }
}
