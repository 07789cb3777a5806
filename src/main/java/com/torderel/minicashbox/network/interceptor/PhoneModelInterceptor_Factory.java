/*
 * Supplies PhoneModelInterceptor instances through javax.inject: create returns one shared
 * factory, while get builds a new interceptor on every call.
 */
package com.torderel.minicashbox.network.interceptor;

import javax.inject.Provider;

public final class PhoneModelInterceptor_Factory implements Provider<PhoneModelInterceptor> {
    @Override
    public PhoneModelInterceptor get() {
        return newInstance();
    }

    public static PhoneModelInterceptor_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static PhoneModelInterceptor newInstance() {
        return new PhoneModelInterceptor();
    }

    /**
     * The JVM initializes this holder only on first access, so INSTANCE is created lazily and
     * once.
     */
    public static final class InstanceHolder {
        private static final PhoneModelInterceptor_Factory INSTANCE = new PhoneModelInterceptor_Factory();

        private InstanceHolder() {
        }
    }
}
