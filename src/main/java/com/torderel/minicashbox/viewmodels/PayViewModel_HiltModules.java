/*
 * Holds two nested types for PayViewModel: BindsModule declares it as a ViewModel, and KeyModule
 * returns the view model's fully qualified class name as a String key.
 */
package com.torderel.minicashbox.viewmodels;

import androidx.lifecycle.ViewModel;

public final class PayViewModel_HiltModules {
  private PayViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(PayViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.torderel.minicashbox.viewmodels.PayViewModel";
    }
  }
}
