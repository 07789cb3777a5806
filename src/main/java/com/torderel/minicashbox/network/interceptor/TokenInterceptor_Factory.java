/*
 * Builds TokenInterceptor instances for javax.inject, passing each one the lifecycle callback it
 * needs. Unlike the stateless interceptor factories, create builds a new factory around the given
 * provider.
 */
package com.torderel.minicashbox.network.interceptor;

import com.torderel.minicashbox.lifecycle.activitylifecallback.CurrentActivityLifeCallBack;

import javax.inject.Provider;

public final class TokenInterceptor_Factory implements Provider<TokenInterceptor> {
    private final Provider<CurrentActivityLifeCallBack> activityLifeCallBackProvider;

    public TokenInterceptor_Factory(Provider<CurrentActivityLifeCallBack> activityLifeCallBackProvider) {
        this.activityLifeCallBackProvider = activityLifeCallBackProvider;
    }

    @Override
    public TokenInterceptor get() {
        // The callback is fetched from the provider on each get call, so every interceptor gets
        // whatever instance the provider returns at that moment.
        return newInstance(activityLifeCallBackProvider.get());
    }

    public static TokenInterceptor_Factory create(
            Provider<CurrentActivityLifeCallBack> activityLifeCallBackProvider) {
        return new TokenInterceptor_Factory(activityLifeCallBackProvider);
    }

    public static TokenInterceptor newInstance(CurrentActivityLifeCallBack activityLifeCallBack) {
        return new TokenInterceptor(activityLifeCallBack);
    }
}
