/*
 * Supplies the PayViewModel key string through the Provider interface. get() and the static
 * provide() both read KeyModule.provide() and pass it through Dagger's Preconditions non-null
 * check. create() returns the single shared instance kept in InstanceHolder.
 */
package com.torderel.minicashbox.viewmodels;

import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class PayViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public String get() {
    return provide();
  }

  public static PayViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PayViewModel_HiltModules.KeyModule.provide());
  }

  public static final class InstanceHolder {
    private static final PayViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PayViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
