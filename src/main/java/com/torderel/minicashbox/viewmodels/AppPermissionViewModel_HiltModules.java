/*
 * Holds the module classes for AppPermissionViewModel, neither of which can be instantiated.
 * BindsModule declares a binding from AppPermissionViewModel to ViewModel, and KeyModule returns
 * the class's fully qualified name.
 */
package com.torderel.minicashbox.viewmodels;

import androidx.lifecycle.ViewModel;

public final class AppPermissionViewModel_HiltModules {
  private AppPermissionViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(AppPermissionViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.torderel.minicashbox.viewmodels.AppPermissionViewModel";
    }
  }
}
