/*
 * Base class for RefreshTokenService that adds Hilt field injection to a LifecycleService. The
 * component manager is created lazily on first use. onCreate injects before calling super, so a
 * subclass that calls super.onCreate() first has its fields set when that call returns.
 */
package com.torderel.minicashbox.service;

import androidx.annotation.CallSuper;
import androidx.lifecycle.LifecycleService;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_RefreshTokenService extends LifecycleService implements GeneratedComponentManager {
    /**
     * Declared volatile so that the double-checked creation in lazyComponentManager publishes a
     * fully built manager to other threads.
     */
    private volatile ServiceComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Makes repeated inject calls do nothing after the first one.
     */
    private boolean injected = false;

    public Hilt_RefreshTokenService() {
        super();
    }

    public GeneratedComponentManager componentManager() {
        return lazyComponentManager();
    }

    public ServiceComponentManager createComponentManager() {
        return new ServiceComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return lazyComponentManager().generatedComponent();
    }

    public void inject() {
        if (!injected) {
            injected = true;
            // This is a known unsafe cast, but is safe in the only correct use case:
            // RefreshTokenService extends Hilt_RefreshTokenService
            ((RefreshTokenService_GeneratedInjector) generatedComponent())
                    .injectRefreshTokenService((RefreshTokenService) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    @CallSuper
    public void onCreate() {
        inject();
        super.onCreate();
    }

    /**
     * Checks for null once without the lock and again inside it, so only one manager is created
     * even when several threads make their first call at the same time.
     */
    public final ServiceComponentManager lazyComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }
}
