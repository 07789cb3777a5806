package com.torderel.minicashbox.viewmodels;

import unnamed.g71;
import unnamed.o41;

public final class AdvertiseViewModel_HiltModules_KeyModule_ProvideFactory implements g71 {
  @Override
  public String get() {
    return provide();
  }

  /**
   * Always returns the same shared instance. The nested holder creates it the first time create()
   * is called.
   */
  public static AdvertiseViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return (String) o41.d(AdvertiseViewModel_HiltModules.KeyModule.provide());
  }

  public static final class InstanceHolder {
    private static final AdvertiseViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AdvertiseViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
