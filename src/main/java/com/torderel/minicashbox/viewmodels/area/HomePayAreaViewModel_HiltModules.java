/*
 * For HomePayAreaViewModel, supplies a string key that names the class and an abstract binding
 * that exposes the view model as ViewModel.
 */
package com.torderel.minicashbox.viewmodels.area;

import androidx.lifecycle.ViewModel;

public final class HomePayAreaViewModel_HiltModules {
  private HomePayAreaViewModel_HiltModules() {
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      // Because this is a literal, moving or renaming the view model class leaves the key
      // unchanged.
      return "com.torderel.minicashbox.viewmodels.area.HomePayAreaViewModel";
    }
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(HomePayAreaViewModel vm);
  }
}
