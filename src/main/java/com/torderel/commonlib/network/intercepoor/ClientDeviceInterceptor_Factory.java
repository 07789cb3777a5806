/*
 * Provider that builds a ClientDeviceInterceptor from the Context supplied by the wrapped
 * provider. Each get call reads the context provider again and returns a new interceptor;
 * newInstance does the same given a Context directly.
 */
package com.torderel.commonlib.network.intercepoor;

import android.content.Context;

import javax.inject.Provider;

public final class ClientDeviceInterceptor_Factory implements Provider {
    private final Provider contextProvider;

    public ClientDeviceInterceptor_Factory(Provider contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public ClientDeviceInterceptor get() {
        return newInstance((Context) contextProvider.get());
    }

    public static ClientDeviceInterceptor_Factory create(Provider contextProvider) {
        return new ClientDeviceInterceptor_Factory(contextProvider);
    }

    public static ClientDeviceInterceptor newInstance(Context context) {
        return new ClientDeviceInterceptor(context);
    }
}
