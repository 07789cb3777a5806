/*
 * Creates a new FirstGuideViewModel on every get call. The view model needs no dependencies, so
 * create returns one shared factory kept in InstanceHolder.
 */
package com.torderel.cashbox.viewmodel.sdk;

import javax.inject.Provider;

public final class FirstGuideViewModel_Factory implements Provider<FirstGuideViewModel> {
  @Override
  public FirstGuideViewModel get() {
    return newInstance();
  }

  public static FirstGuideViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FirstGuideViewModel newInstance() {
    return new FirstGuideViewModel();
  }

  public static final class InstanceHolder {
    /**
     * Initialized on first access from create, so no factory exists until one is requested.
     */
    private static final FirstGuideViewModel_Factory INSTANCE = new FirstGuideViewModel_Factory();

    private InstanceHolder() {
    }
  }
}
