/*
 * Supplies NotificationRepository objects: get() takes a NotificationLocalDataSource from the
 * single provider and builds the repository through newInstance, while create() just wraps that
 * provider.
 */
package com.torderel.minicashbox.repository;

import com.torderel.minicashbox.datasource.local.NotificationLocalDataSource;

import javax.inject.Provider;

public final class NotificationRepository_Factory implements Provider {
  private final Provider localDataSourceProvider;

  public NotificationRepository_Factory(
      Provider localDataSourceProvider) {
    this.localDataSourceProvider = localDataSourceProvider;
  }

  @Override
  public NotificationRepository get() {
    // A new repository is built on every call; a provider of the wrong type fails here with
    // ClassCastException.
    return newInstance((NotificationLocalDataSource) localDataSourceProvider.get());
  }

  public static NotificationRepository_Factory create(
      Provider localDataSourceProvider) {
    return new NotificationRepository_Factory(localDataSourceProvider);
  }

  public static NotificationRepository newInstance(NotificationLocalDataSource localDataSource) {
    return new NotificationRepository(localDataSource);
  }
}
