/*
 * Supplies the AgreementViewModel name string from KeyModule.provide, passed through
 * Preconditions.checkNotNullFromProvides, which throws on null. create returns the same
 * InstanceHolder instance on every call, and get delegates to provide.
 */
package com.torderel.minicashbox.viewmodels;

import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class AgreementViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public String get() {
    return provide();
  }

  public static AgreementViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(AgreementViewModel_HiltModules.KeyModule.provide());
  }

  public static final class InstanceHolder {
    private static final AgreementViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AgreementViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
