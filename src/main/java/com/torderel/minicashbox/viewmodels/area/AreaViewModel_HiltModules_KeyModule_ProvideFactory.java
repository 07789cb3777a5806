/*
 * Hands out AreaViewModel's string key. get delegates to the static provide, which null-checks
 * KeyModule.provide, and create returns one lazily built instance from InstanceHolder instead of
 * allocating.
 */
package com.torderel.minicashbox.viewmodels.area;

import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class AreaViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public String get() {
    return provide();
  }

  public static AreaViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(AreaViewModel_HiltModules.KeyModule.provide());
  }

  public static final class InstanceHolder {
    /**
     * Built the first time InstanceHolder is touched, and the JVM runs that class initializer only
     * once.
     */
    private static final AreaViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AreaViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
