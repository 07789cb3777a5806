/*
 * Builds BiometricRepository instances for dependency injection. get() asks the stored Provider
 * for a local data source and passes it to newInstance. The static create() wraps a Provider, and
 * newInstance() builds a repository directly.
 */
package com.torderel.minicashbox.repository;

import com.torderel.minicashbox.datasource.local.BiometricDataSource;

import javax.inject.Provider;

public final class BiometricRepository_Factory implements Provider<BiometricRepository> {
  private final Provider<BiometricDataSource> localProvider;

  public BiometricRepository_Factory(Provider<BiometricDataSource> localProvider) {
    this.localProvider = localProvider;
  }

  @Override
  public BiometricRepository get() {
    // Runs the Provider on every call, so each get() creates a new repository.
    return newInstance(localProvider.get());
  }

  public static BiometricRepository_Factory create(Provider<BiometricDataSource> localProvider) {
    return new BiometricRepository_Factory(localProvider);
  }

  public static BiometricRepository newInstance(BiometricDataSource local) {
    return new BiometricRepository(local);
  }
}
