package com.torderel.minicashbox.di;

import unnamed.DependencyFactory;
import unnamed.ProvidesChecks;
import unnamed.TaskDispatcher;

public final class DispatchersModule_ProviderDefaultDispatcherFactory implements DependencyFactory {


    public DispatchersModule_ProviderDefaultDispatcherFactory() {
    }

    /**
     * create() always returns the one holder instance, made when InstanceHolder is first used. The
     * public constructor can still make other instances.
     */
    public static DispatchersModule_ProviderDefaultDispatcherFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static TaskDispatcher providerDefaultDispatcher() {
        return ProvidesChecks.checkNotNull(DispatchersModule.INSTANCE.providerDefaultDispatcher());
    }

    @Override
    public TaskDispatcher get() {
        // Nothing is cached here: each get() asks the module again.
        return providerDefaultDispatcher();
    }

    public static final class InstanceHolder {
        private static final DispatchersModule_ProviderDefaultDispatcherFactory INSTANCE = new DispatchersModule_ProviderDefaultDispatcherFactory();

        private InstanceHolder() {
        }
    }
}
