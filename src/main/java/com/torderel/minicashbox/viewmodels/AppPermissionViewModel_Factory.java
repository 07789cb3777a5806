/*
 * Builds AppPermissionViewModel instances from a raw Provider. Each get call reads the provider
 * again, casts the result to Application (a wrong type throws ClassCastException) and passes it to
 * newInstance, which calls the constructor.
 */
package com.torderel.minicashbox.viewmodels;

import android.app.Application;

import javax.inject.Provider;

public final class AppPermissionViewModel_Factory implements Provider {
  private final Provider applicationProvider;

  public AppPermissionViewModel_Factory(Provider applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AppPermissionViewModel get() {
    return newInstance((Application) applicationProvider.get());
  }

  public static AppPermissionViewModel_Factory create(Provider applicationProvider) {
    return new AppPermissionViewModel_Factory(applicationProvider);
  }

  public static AppPermissionViewModel newInstance(Application application) {
    return new AppPermissionViewModel(application);
  }
}
