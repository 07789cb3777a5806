/*
 * Holds the module classes for AppUpdateViewModel, neither of which can be instantiated.
 * BindsModule declares a binding from AppUpdateViewModel to ViewModel, and KeyModule returns the
 * class's fully qualified name.
 */
package com.torderel.minicashbox.viewmodels;

import androidx.lifecycle.ViewModel;

public final class AppUpdateViewModel_HiltModules {
  private AppUpdateViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(AppUpdateViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.torderel.minicashbox.viewmodels.AppUpdateViewModel";
    }
  }
}
