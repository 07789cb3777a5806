/*
 * Associates MessageAreaViewModel with a string key carrying its fully qualified class name, and
 * an abstract method binding it to ViewModel.
 */
package com.torderel.minicashbox.viewmodels.area;

import androidx.lifecycle.ViewModel;

public final class MessageAreaViewModel_HiltModules {
  private MessageAreaViewModel_HiltModules() {
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      // This is a fixed literal, so a renamed or moved class would leave the key out of step with
      // it.
      return "com.torderel.minicashbox.viewmodels.area.MessageAreaViewModel";
    }
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(MessageAreaViewModel vm);
  }
}
