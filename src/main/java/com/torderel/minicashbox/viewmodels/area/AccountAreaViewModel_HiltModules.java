/*
 * Gives AccountAreaViewModel a string key naming the class, plus an abstract binding that exposes
 * the view model as ViewModel.
 */
package com.torderel.minicashbox.viewmodels.area;

import androidx.lifecycle.ViewModel;

public final class AccountAreaViewModel_HiltModules {
  private AccountAreaViewModel_HiltModules() {
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      // This is a literal, so renaming or moving the view model class leaves the key unchanged.
      return "com.torderel.minicashbox.viewmodels.area.AccountAreaViewModel";
    }
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(AccountAreaViewModel vm);
  }
}
