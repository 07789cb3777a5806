package com.torderel.minicashbox.di;

import unnamed.DependencyFactory;
import unnamed.MainTaskDispatcher;
import unnamed.ProvidesChecks;

public final class DispatchersModule_ProviderMainDispatcherFactory implements DependencyFactory {


    public DispatchersModule_ProviderMainDispatcherFactory() {
    }

    /**
     * create() always returns the one holder instance, made when InstanceHolder is first used. The
     * public constructor can still make other instances.
     */
    public static DispatchersModule_ProviderMainDispatcherFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static MainTaskDispatcher providerMainDispatcher() {
        return ProvidesChecks.checkNotNull(DispatchersModule.INSTANCE.providerMainDispatcher());
    }

    @Override
    public MainTaskDispatcher get() {
        // Each get() asks the module again; nothing is cached here.
        return providerMainDispatcher();
    }

    public static final class InstanceHolder {
        private static final DispatchersModule_ProviderMainDispatcherFactory INSTANCE = new DispatchersModule_ProviderMainDispatcherFactory();

        private InstanceHolder() {
        }
    }
}
