/*
 * Returns HomePayAreaViewModel's string key through one shared factory with no fields. get calls
 * the static provide, which null-checks KeyModule.provide, and create returns the InstanceHolder
 * instance.
 */
package com.torderel.minicashbox.viewmodels.area;

import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class HomePayAreaViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public String get() {
    return provide();
  }

  public static HomePayAreaViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // The wrapped value is a literal and never null, so this check always passes.
    return Preconditions.checkNotNullFromProvides(HomePayAreaViewModel_HiltModules.KeyModule.provide());
  }

  public static final class InstanceHolder {
    private static final HomePayAreaViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HomePayAreaViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
