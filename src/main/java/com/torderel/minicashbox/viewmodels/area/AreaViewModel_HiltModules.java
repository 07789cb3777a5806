/*
 * Pairs AreaViewModel with a string key that spells out its class name, and declares an abstract
 * method binding it to the ViewModel type.
 */
package com.torderel.minicashbox.viewmodels.area;

import androidx.lifecycle.ViewModel;

public final class AreaViewModel_HiltModules {
  private AreaViewModel_HiltModules() {
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      // The literal does not track the class, so a rename or move leaves it stale.
      return "com.torderel.minicashbox.viewmodels.area.AreaViewModel";
    }
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(AreaViewModel vm);
  }
}
