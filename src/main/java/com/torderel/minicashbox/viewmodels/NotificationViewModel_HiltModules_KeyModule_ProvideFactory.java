/*
 * Supplies the NotificationViewModel key string through the Provider interface. Both get() and the
 * static provide() read KeyModule.provide() and pass it through Dagger's Preconditions non-null
 * check. create() returns the single shared instance kept in InstanceHolder rather than building a
 * new factory.
 */
package com.torderel.minicashbox.viewmodels;

import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class NotificationViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public String get() {
    return provide();
  }

  public static NotificationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(NotificationViewModel_HiltModules.KeyModule.provide());
  }

  public static final class InstanceHolder {
    private static final NotificationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NotificationViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
