/*
 * Pairs an abstract declaration that maps HomeLocationViewModel to ViewModel with a constant key
 * naming that class; private constructors prevent outside instantiation.
 */
package com.torderel.minicashbox.viewmodels;

import androidx.lifecycle.ViewModel;

public final class HomeLocationViewModel_HiltModules {
    private HomeLocationViewModel_HiltModules() {
    }

    public abstract static class BindsModule {
        private BindsModule() {
        }

        public abstract ViewModel binds(HomeLocationViewModel vm);
    }

    public static final class KeyModule {
        private KeyModule() {
        }

        public static String provide() {
            // A non-null literal that repeats the view model's package and class name, so it must
            // follow any rename.
            return "com.torderel.minicashbox.viewmodels.HomeLocationViewModel";
        }
    }
}
