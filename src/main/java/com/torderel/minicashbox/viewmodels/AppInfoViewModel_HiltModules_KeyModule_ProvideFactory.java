package com.torderel.minicashbox.viewmodels;

import unnamed.g71;
import unnamed.o41;

public final class AppInfoViewModel_HiltModules_KeyModule_ProvideFactory implements g71 {
  @Override
  public String get() {
    return provide();
  }

  /**
   * Always returns the same shared instance. The nested holder creates it when create() is first
   * called.
   */
  public static AppInfoViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return (String) o41.d(AppInfoViewModel_HiltModules.KeyModule.provide());
  }

  public static final class InstanceHolder {
    private static final AppInfoViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AppInfoViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
