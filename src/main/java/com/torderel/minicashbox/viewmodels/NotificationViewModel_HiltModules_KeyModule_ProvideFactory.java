package com.torderel.minicashbox.viewmodels;

import unnamed.g71;
import unnamed.o41;

/**
 * Holds no state, so create() always returns one shared instance, built the first time
 * InstanceHolder is touched.
 */
public final class NotificationViewModel_HiltModules_KeyModule_ProvideFactory implements g71 {
  @Override
  public String get() {
    return provide();
  }

  public static NotificationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // The KeyModule string goes through o41.d and the result is cast back to String.
    return (String) o41.d(NotificationViewModel_HiltModules.KeyModule.provide());
  }

  public static final class InstanceHolder {
    /**
     * Built once, on the first create() call. Class initialization guarantees a single instance
     * even with concurrent callers.
     */
    private static final NotificationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NotificationViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
