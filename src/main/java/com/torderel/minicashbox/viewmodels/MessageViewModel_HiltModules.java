/*
 * Pairs an abstract declaration that maps MessageViewModel to ViewModel with a constant key naming
 * that class; neither nested holder can be instantiated from outside.
 */
package com.torderel.minicashbox.viewmodels;

import androidx.lifecycle.ViewModel;

public final class MessageViewModel_HiltModules {
    private MessageViewModel_HiltModules() {
    }

    public abstract static class BindsModule {
        private BindsModule() {
        }

        public abstract ViewModel binds(MessageViewModel vm);
    }

    public static final class KeyModule {
        private KeyModule() {
        }

        public static String provide() {
            // A non-null literal equal to the view model's fully qualified name.
            return "com.torderel.minicashbox.viewmodels.MessageViewModel";
        }
    }
}
