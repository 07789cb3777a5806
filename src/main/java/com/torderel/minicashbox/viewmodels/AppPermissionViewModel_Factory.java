package com.torderel.minicashbox.viewmodels;

import android.app.Application;

import unnamed.g71;

/**
 * Each get() fetches the Application from applicationProvider again and returns a new
 * AppPermissionViewModel.
 */
public final class AppPermissionViewModel_Factory implements g71 {
  private final g71 applicationProvider;

  public AppPermissionViewModel_Factory(g71 applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AppPermissionViewModel get() {
    return newInstance((Application) applicationProvider.get());
  }

  public static AppPermissionViewModel_Factory create(g71 applicationProvider) {
    return new AppPermissionViewModel_Factory(applicationProvider);
  }

  public static AppPermissionViewModel newInstance(Application application) {
    return new AppPermissionViewModel(application);
  }
}
