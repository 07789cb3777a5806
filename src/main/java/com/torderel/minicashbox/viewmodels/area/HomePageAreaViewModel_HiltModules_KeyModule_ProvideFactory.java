/*
 * Serves HomePageAreaViewModel's class-name key from a single shared factory with no state. get
 * and the static provide both return KeyModule.provide after a non-null check, and create returns
 * the instance from InstanceHolder.
 */
package com.torderel.minicashbox.viewmodels.area;

import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class HomePageAreaViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public String get() {
    return provide();
  }

  public static HomePageAreaViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // The value checked here is a string literal, so the check never fails.
    return Preconditions.checkNotNullFromProvides(HomePageAreaViewModel_HiltModules.KeyModule.provide());
  }

  public static final class InstanceHolder {
    private static final HomePageAreaViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HomePageAreaViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
