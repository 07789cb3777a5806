/*
 * Builds LogWriter instances for Dagger from three providers, held in constructor order: context,
 * IO coroutine context and coroutine scope.
 */
package com.torderel.commonlib.logger;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;

@SuppressWarnings({"unused", "UnusedVariable"})
public final class LogWriter_Factory implements Factory<LogWriter> {
    // The three providers use raw Provider types. get() casts each value, so a provider of the
    // wrong type fails with a ClassCastException at get() rather than at construction.
    private final Provider contextProvider;

    private final Provider ioDispatcherProvider;

    private final Provider scopeProvider;

    public LogWriter_Factory(Provider contextProvider, Provider ioDispatcherProvider, Provider scopeProvider) {
        this.contextProvider = contextProvider;
        this.ioDispatcherProvider = ioDispatcherProvider;
        this.scopeProvider = scopeProvider;
    }

    @Override
    public LogWriter get() {
        // Each call asks every provider again and makes a new LogWriter, so any reuse has to come
        // from how the component scopes it.
        return newInstance((Context) contextProvider.get(), (CoroutineContext) ioDispatcherProvider.get(), (CoroutineScope) scopeProvider.get());
    }

    public static LogWriter_Factory create(Provider contextProvider, Provider ioDispatcherProvider, Provider scopeProvider) {
        return new LogWriter_Factory(contextProvider, ioDispatcherProvider, scopeProvider);
    }

    public static LogWriter newInstance(Context context, CoroutineContext ioDispatcher, CoroutineScope scope) {
        return new LogWriter(context, ioDispatcher, scope);
    }
}
