/*
 * Supplies ClientTypeInterceptor instances through javax.inject: create returns one shared
 * factory, while get builds a new interceptor on every call.
 */
package com.torderel.minicashbox.network.interceptor;

import javax.inject.Provider;

public final class ClientTypeInterceptor_Factory implements Provider<ClientTypeInterceptor> {
    @Override
    public ClientTypeInterceptor get() {
        return newInstance();
    }

    public static ClientTypeInterceptor_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static ClientTypeInterceptor newInstance() {
        return new ClientTypeInterceptor();
    }

    /**
     * The JVM initializes this holder only on first access, so INSTANCE is created lazily and
     * once.
     */
    public static final class InstanceHolder {
        private static final ClientTypeInterceptor_Factory INSTANCE = new ClientTypeInterceptor_Factory();

        private InstanceHolder() {
        }
    }
}
