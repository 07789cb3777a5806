/*
 * Provider for InterceptorManager whose get and newInstance each build a new, empty manager.
 * create hands out one shared factory, which the nested holder class creates on first access.
 */
package com.torderel.commonlib.network.intercepoor;

import javax.inject.Provider;

public final class InterceptorManager_Factory implements Provider {


    public static InterceptorManager_Factory create() {
        return InterceptorManager_Factory.InstanceHolder.INSTANCE;
    }

    public static InterceptorManager newInstance() {
        return new InterceptorManager();
    }

    @Override
    public InterceptorManager get() {
        return newInstance();
    }

    public static final class InstanceHolder {
        private static final InterceptorManager_Factory INSTANCE = new InterceptorManager_Factory();

        private InstanceHolder() {
        }
    }
}
