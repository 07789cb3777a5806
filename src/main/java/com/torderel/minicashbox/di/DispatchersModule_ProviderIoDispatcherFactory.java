/*
 * Dagger factory for the IO coroutine dispatcher. Both get and the static providerIoDispatcher
 * delegate to the shared DispatchersModule instance, and checkNotNull throws rather than hand out
 * a null dispatcher.
 */
package com.torderel.minicashbox.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import kotlinx.coroutines.CoroutineDispatcher;

public final class DispatchersModule_ProviderIoDispatcherFactory implements Factory {


    public DispatchersModule_ProviderIoDispatcherFactory() {
    }

    public static DispatchersModule_ProviderIoDispatcherFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static CoroutineDispatcher providerIoDispatcher() {
        return Preconditions.checkNotNull(DispatchersModule.INSTANCE.providerIoDispatcher());
    }

    @Override
    public CoroutineDispatcher get() {
        return providerIoDispatcher();
    }

    /**
     * Holder idiom: INSTANCE is built only when create first touches this class, and every later
     * create call returns that same object.
     */
    public static final class InstanceHolder {
        private static final DispatchersModule_ProviderIoDispatcherFactory INSTANCE = new DispatchersModule_ProviderIoDispatcherFactory();

        private InstanceHolder() {
        }
    }
}
