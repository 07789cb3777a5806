/*
 * Gives HomePageAreaViewModel a string key holding its fully qualified class name and an abstract
 * method that binds it as a ViewModel.
 */
package com.torderel.minicashbox.viewmodels.area;

import androidx.lifecycle.ViewModel;

public final class HomePageAreaViewModel_HiltModules {
  private HomePageAreaViewModel_HiltModules() {
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      // This string is a plain literal, so it is not updated if the class is renamed or moved.
      return "com.torderel.minicashbox.viewmodels.area.HomePageAreaViewModel";
    }
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(HomePageAreaViewModel vm);
  }
}
