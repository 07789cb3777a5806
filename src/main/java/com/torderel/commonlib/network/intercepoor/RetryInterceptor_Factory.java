/*
 * Provider for RetryInterceptor whose get and newInstance each build a new interceptor. create
 * returns one shared factory, which the nested holder class builds on first access.
 */
package com.torderel.commonlib.network.intercepoor;

import javax.inject.Provider;

public final class RetryInterceptor_Factory implements Provider {

    public static RetryInterceptor_Factory create() {
        return RetryInterceptor_Factory.InstanceHolder.INSTANCE;
    }

    public static RetryInterceptor newInstance() {
        return new RetryInterceptor();
    }

    @Override
    public RetryInterceptor get() {
        return newInstance();
    }

    public static final class InstanceHolder {
        private static final RetryInterceptor_Factory INSTANCE = new RetryInterceptor_Factory();

        private InstanceHolder() {
        }
    }
}
