/*
 * Returns the GuideViewModel key string through a javax.inject Provider, and InstanceHolder lazily
 * keeps one factory that every create() call shares.
 */
package com.torderel.minicashbox.viewmodels;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class GuideViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
    public static GuideViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return GuideViewModel_HiltModules_KeyModule_ProvideFactory.InstanceHolder.INSTANCE;
    }

    @Override
    public String get() {
        return provide();
    }

    public static String provide() {
        // Dagger's checkNotNull returns the literal unchanged; it would throw NullPointerException
        // only on null, which this key never is.
        return Preconditions.checkNotNull(GuideViewModel_HiltModules.KeyModule.provide());
    }

    public static final class InstanceHolder {
        /**
         * Initialized once, on the first access to InstanceHolder.
         */
        private static final GuideViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GuideViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }
    }
}
