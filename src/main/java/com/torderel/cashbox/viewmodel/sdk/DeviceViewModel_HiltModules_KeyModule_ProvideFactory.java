/*
 * Serves the DeviceViewModel key string as a Provider. It delegates to KeyModule.provide and
 * passes the result through Dagger's non-null check, which throws if the value is null. Every
 * create call returns one shared instance.
 */
package com.torderel.cashbox.viewmodel.sdk;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class DeviceViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DeviceViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // The key always matches KeyModule.provide().
    return Preconditions.checkNotNullFromProvides(DeviceViewModel_HiltModules.KeyModule.provide());
  }

  public static final class InstanceHolder {
    /**
     * Built when InstanceHolder is first initialized, which happens on the first create call.
     */
    private static final DeviceViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DeviceViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
