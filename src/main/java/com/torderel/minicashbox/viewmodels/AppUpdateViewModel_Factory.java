/*
 * Builds AppUpdateViewModel instances from a raw Provider. Each get call reads the provider again,
 * casts the result to Application (a wrong type throws ClassCastException) and passes it to
 * newInstance, which calls the constructor.
 */
package com.torderel.minicashbox.viewmodels;

import android.app.Application;

import javax.inject.Provider;

public final class AppUpdateViewModel_Factory implements Provider {
  private final Provider applicationProvider;

  public AppUpdateViewModel_Factory(Provider applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AppUpdateViewModel get() {
    return newInstance((Application) applicationProvider.get());
  }

  public static AppUpdateViewModel_Factory create(Provider applicationProvider) {
    return new AppUpdateViewModel_Factory(applicationProvider);
  }

  public static AppUpdateViewModel newInstance(Application application) {
    return new AppUpdateViewModel(application);
  }
}
