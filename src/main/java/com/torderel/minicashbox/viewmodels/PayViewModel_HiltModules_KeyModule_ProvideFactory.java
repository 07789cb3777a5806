package com.torderel.minicashbox.viewmodels;

import unnamed.g71;
import unnamed.o41;

public final class PayViewModel_HiltModules_KeyModule_ProvideFactory implements g71 {
  @Override
  public String get() {
    return provide();
  }

  public static PayViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // The result of o41.d is cast to String; any other type fails here.
    return (String) o41.d(PayViewModel_HiltModules.KeyModule.provide());
  }

  public static final class InstanceHolder {
    private static final PayViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PayViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
