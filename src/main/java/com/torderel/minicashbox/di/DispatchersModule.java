/*
 * Exposes the three kotlinx coroutine dispatchers (main, IO and default) through one shared module
 * instance. Each provider is tagged with its matching qualifier annotation, so an injection site
 * picks a dispatcher by qualifier.
 */
package com.torderel.minicashbox.di;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlinx.coroutines.CoroutineDispatcher;

public final class DispatchersModule {

    public static final DispatchersModule INSTANCE = new DispatchersModule();

    private DispatchersModule() {
    }

    @MainDispatcher
    public final MainCoroutineDispatcher providerMainDispatcher() {
        return Dispatchers.getMain();
    }

    @IoDispatcher
    public final CoroutineDispatcher providerIoDispatcher() {
        return Dispatchers.getIO();
    }

    @DefaultDispatcher
    public final CoroutineDispatcher providerDefaultDispatcher() {
        return Dispatchers.getDefault();
    }
}
