/*
 * Builds a new SafeSettingRepository on each get() from the SafeSettingDataSource its single
 * provider returns; create() wraps the provider, and newInstance calls the constructor directly.
 */
package com.torderel.minicashbox.repository;

import com.torderel.minicashbox.datasource.local.SafeSettingDataSource;

import javax.inject.Provider;

public final class SafeSettingRepository_Factory implements Provider {
  private final Provider localProvider;

  public SafeSettingRepository_Factory(Provider localProvider) {
    this.localProvider = localProvider;
  }

  @Override
  public SafeSettingRepository get() {
    // Fails with ClassCastException if the provider yields another type.
    return newInstance((SafeSettingDataSource) localProvider.get());
  }

  public static SafeSettingRepository_Factory create(
      Provider localProvider) {
    return new SafeSettingRepository_Factory(localProvider);
  }

  public static SafeSettingRepository newInstance(SafeSettingDataSource local) {
    return new SafeSettingRepository(local);
  }
}
