/*
 * A javax.inject Provider that builds a new UserAgentInterceptor on every get call, taking the
 * Context from the injected provider at that moment; create and newInstance build the factory or
 * the interceptor directly.
 */
package com.torderel.cashbox_net_lib.interceptor;

import android.content.Context;

import javax.inject.Provider;

public final class UserAgentInterceptor_Factory implements Provider<UserAgentInterceptor> {
    private final Provider<Context> contextProvider;

    public UserAgentInterceptor_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public UserAgentInterceptor get() {
        return newInstance(contextProvider.get());
    }

    public static UserAgentInterceptor_Factory create(Provider<Context> contextProvider) {
        return new UserAgentInterceptor_Factory(contextProvider);
    }

    public static UserAgentInterceptor newInstance(Context context) {
        return new UserAgentInterceptor(context);
    }
}
