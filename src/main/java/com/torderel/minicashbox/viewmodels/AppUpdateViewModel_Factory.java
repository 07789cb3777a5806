package com.torderel.minicashbox.viewmodels;

import android.app.Application;

import unnamed.g71;

/**
 * Each get() fetches the Application from applicationProvider and returns a new
 * AppUpdateViewModel.
 */
public final class AppUpdateViewModel_Factory implements g71 {
  private final g71 applicationProvider;

  public AppUpdateViewModel_Factory(g71 applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AppUpdateViewModel get() {
    return newInstance((Application) applicationProvider.get());
  }

  public static AppUpdateViewModel_Factory create(g71 applicationProvider) {
    return new AppUpdateViewModel_Factory(applicationProvider);
  }

  public static AppUpdateViewModel newInstance(Application application) {
    return new AppUpdateViewModel(application);
  }
}
