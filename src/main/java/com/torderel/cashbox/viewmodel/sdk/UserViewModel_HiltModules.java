/*
 * Pairs an abstract binding that exposes UserViewModel as a plain ViewModel with a key module that
 * names it by its fully qualified class name.
 */
package com.torderel.cashbox.viewmodel.sdk;

import androidx.lifecycle.ViewModel;

public final class UserViewModel_HiltModules {
  private UserViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(UserViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.torderel.cashbox.viewmodel.sdk.UserViewModel";
    }
  }
}
