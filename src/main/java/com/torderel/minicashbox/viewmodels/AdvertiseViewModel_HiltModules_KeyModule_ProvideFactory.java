/*
 * Supplies the AdvertiseViewModel name string from KeyModule.provide, passed through
 * Preconditions.checkNotNullFromProvides, which throws if the value is null. create returns the
 * single instance held in InstanceHolder on every call, and get delegates to provide.
 */
package com.torderel.minicashbox.viewmodels;

import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class AdvertiseViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public String get() {
    return provide();
  }

  public static AdvertiseViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(AdvertiseViewModel_HiltModules.KeyModule.provide());
  }

  public static final class InstanceHolder {
    /**
     * The JVM creates this instance when InstanceHolder is first used, which is the first create
     * call.
     */
    private static final AdvertiseViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AdvertiseViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
