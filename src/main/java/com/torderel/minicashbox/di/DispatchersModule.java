package com.torderel.minicashbox.di;

import unnamed.CoroutineDispatchers;
import unnamed.MainTaskDispatcher;
import unnamed.TaskDispatcher;

/**
 * Single shared instance, reached by the generated factories as DispatchersModule.INSTANCE, which
 * is why the constructor stays private.
 */
public final class DispatchersModule {

    public static final DispatchersModule INSTANCE = new DispatchersModule();

    private DispatchersModule() {
    }

    @MainDispatcher
    public final MainTaskDispatcher providerMainDispatcher() {
        return CoroutineDispatchers.mainDispatcher();
    }

    @IoDispatcher
    public final TaskDispatcher providerIoDispatcher() {
        return CoroutineDispatchers.ioDispatcher();
    }

    @DefaultDispatcher
    public final TaskDispatcher providerDefaultDispatcher() {
        return CoroutineDispatchers.defaultDispatcher();
    }
}
