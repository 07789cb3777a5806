/*
 * Supplies SysTypeInterceptor instances through javax.inject: create returns one shared factory,
 * while get builds a new interceptor on every call.
 */
package com.torderel.minicashbox.network.interceptor;

import javax.inject.Provider;

public final class SysTypeInterceptor_Factory implements Provider<SysTypeInterceptor> {
    @Override
    public SysTypeInterceptor get() {
        return newInstance();
    }

    public static SysTypeInterceptor_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static SysTypeInterceptor newInstance() {
        return new SysTypeInterceptor();
    }

    /**
     * The JVM initializes this holder only on first access, so INSTANCE is created lazily and
     * once.
     */
    public static final class InstanceHolder {
        private static final SysTypeInterceptor_Factory INSTANCE = new SysTypeInterceptor_Factory();

        private InstanceHolder() {
        }
    }
}
