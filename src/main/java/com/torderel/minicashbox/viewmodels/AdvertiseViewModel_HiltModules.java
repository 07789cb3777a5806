/*
 * Holds the module classes for AdvertiseViewModel, neither of which can be instantiated.
 * BindsModule declares a binding from AdvertiseViewModel to ViewModel, and KeyModule returns the
 * class's fully qualified name.
 */
package com.torderel.minicashbox.viewmodels;

import androidx.lifecycle.ViewModel;

public final class AdvertiseViewModel_HiltModules {
  private AdvertiseViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(AdvertiseViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.torderel.minicashbox.viewmodels.AdvertiseViewModel";
    }
  }
}
