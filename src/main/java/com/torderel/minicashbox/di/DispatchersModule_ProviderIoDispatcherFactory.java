package com.torderel.minicashbox.di;

import unnamed.DependencyFactory;
import unnamed.ProvidesChecks;
import unnamed.TaskDispatcher;

public final class DispatchersModule_ProviderIoDispatcherFactory implements DependencyFactory {


    public DispatchersModule_ProviderIoDispatcherFactory() {
    }

    /**
     * create() always returns the holder instance, made when InstanceHolder is first used. The
     * public constructor can still make others.
     */
    public static DispatchersModule_ProviderIoDispatcherFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static TaskDispatcher providerIoDispatcher() {
        return ProvidesChecks.checkNotNull(DispatchersModule.INSTANCE.providerIoDispatcher());
    }

    @Override
    public TaskDispatcher get() {
        // Each call goes back to the module; no result is kept here.
        return providerIoDispatcher();
    }

    public static final class InstanceHolder {
        private static final DispatchersModule_ProviderIoDispatcherFactory INSTANCE = new DispatchersModule_ProviderIoDispatcherFactory();

        private InstanceHolder() {
        }
    }
}
