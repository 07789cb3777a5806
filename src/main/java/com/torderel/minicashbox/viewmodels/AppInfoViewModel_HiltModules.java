/*
 * Holds the module classes for AppInfoViewModel, neither of which can be instantiated. BindsModule
 * declares a binding from AppInfoViewModel to ViewModel, and KeyModule returns the class's fully
 * qualified name.
 */
package com.torderel.minicashbox.viewmodels;

import androidx.lifecycle.ViewModel;

public final class AppInfoViewModel_HiltModules {
  private AppInfoViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(AppInfoViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.torderel.minicashbox.viewmodels.AppInfoViewModel";
    }
  }
}
