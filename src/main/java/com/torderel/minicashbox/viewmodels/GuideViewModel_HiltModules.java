/*
 * Pairs an abstract declaration that maps GuideViewModel to ViewModel with a constant key naming
 * that class; neither holder is instantiable from outside.
 */
package com.torderel.minicashbox.viewmodels;

import androidx.lifecycle.ViewModel;

public final class GuideViewModel_HiltModules {
    private GuideViewModel_HiltModules() {
    }

    public abstract static class BindsModule {
        private BindsModule() {
        }

        public abstract ViewModel binds(GuideViewModel vm);
    }

    public static final class KeyModule {
        private KeyModule() {
        }

        public static String provide() {
            // The literal equals the class's fully qualified name, so it is never null.
            return "com.torderel.minicashbox.viewmodels.GuideViewModel";
        }
    }
}
