package com.torderel.minicashbox.repository;

import com.torderel.minicashbox.datasource.local.SafeSettingDataSource;

import unnamed.g71;

public final class SafeSettingRepository_Factory implements g71 {
  private final g71 localProvider;

  public SafeSettingRepository_Factory(g71 localProvider) {
    this.localProvider = localProvider;
  }

  @Override
  public SafeSettingRepository get() {
    // Builds a new repository on every call; a provider yielding another type fails here with
    // ClassCastException.
    return newInstance((SafeSettingDataSource) localProvider.get());
  }

  public static SafeSettingRepository_Factory create(
      g71 localProvider) {
    return new SafeSettingRepository_Factory(localProvider);
  }

  public static SafeSettingRepository newInstance(SafeSettingDataSource local) {
    return new SafeSettingRepository(local);
  }
}
