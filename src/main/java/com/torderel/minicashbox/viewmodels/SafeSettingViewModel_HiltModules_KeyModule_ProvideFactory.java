package com.torderel.minicashbox.viewmodels;

import unnamed.g71;
import unnamed.o41;

public final class SafeSettingViewModel_HiltModules_KeyModule_ProvideFactory implements g71 {
  @Override
  public String get() {
    return provide();
  }

  public static SafeSettingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Stateless, so the same InstanceHolder instance is always returned. It is built on first use.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // The string passes through o41.d and is cast back to String.
    return (String) o41.d(SafeSettingViewModel_HiltModules.KeyModule.provide());
  }

  public static final class InstanceHolder {
    private static final SafeSettingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SafeSettingViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
