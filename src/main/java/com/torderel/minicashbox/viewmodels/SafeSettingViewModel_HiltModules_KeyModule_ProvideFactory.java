/*
 * Supplies the SafeSettingViewModel key string through the Provider interface. get() and the
 * static provide() both read KeyModule.provide() and pass it through Dagger's Preconditions
 * non-null check. create() returns the single shared instance kept in InstanceHolder.
 */
package com.torderel.minicashbox.viewmodels;

import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class SafeSettingViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public String get() {
    return provide();
  }

  public static SafeSettingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(SafeSettingViewModel_HiltModules.KeyModule.provide());
  }

  public static final class InstanceHolder {
    private static final SafeSettingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SafeSettingViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
