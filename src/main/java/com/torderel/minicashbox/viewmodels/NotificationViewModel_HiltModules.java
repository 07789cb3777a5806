/*
 * Holds two nested types for NotificationViewModel: BindsModule declares it as a ViewModel, and
 * KeyModule returns the view model's fully qualified class name as a String key.
 */
package com.torderel.minicashbox.viewmodels;

import androidx.lifecycle.ViewModel;

public final class NotificationViewModel_HiltModules {
  private NotificationViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(NotificationViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.torderel.minicashbox.viewmodels.NotificationViewModel";
    }
  }
}
