/*
 * Pairs an abstract declaration that maps MerchantInfoViewModel to ViewModel with a constant key
 * naming that class; private constructors stop outside instantiation.
 */
package com.torderel.minicashbox.viewmodels;

import androidx.lifecycle.ViewModel;

public final class MerchantInfoViewModel_HiltModules {
    private MerchantInfoViewModel_HiltModules() {
    }

    public abstract static class BindsModule {
        private BindsModule() {
        }

        public abstract ViewModel binds(MerchantInfoViewModel vm);
    }

    public static final class KeyModule {
        private KeyModule() {
        }

        public static String provide() {
            // The literal repeats the class's package and name, so moving or renaming the class
            // requires changing it too.
            return "com.torderel.minicashbox.viewmodels.MerchantInfoViewModel";
        }
    }
}
