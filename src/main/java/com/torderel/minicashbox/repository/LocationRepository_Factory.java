/*
 * Builds LocationRepository instances for javax.inject wiring: get() pulls a LocationDataSource
 * from the held provider and passes it to newInstance, which calls the constructor, so each get()
 * call yields a new repository.
 */
package com.torderel.minicashbox.repository;

import com.torderel.minicashbox.datasource.remote.LocationDataSource;

import javax.inject.Provider;

public final class LocationRepository_Factory implements Provider {
  private final Provider remoteProvider;

  public LocationRepository_Factory(Provider remoteProvider) {
    this.remoteProvider = remoteProvider;
  }

  @Override
  public LocationRepository get() {
    return newInstance((LocationDataSource) remoteProvider.get());
  }

  public static LocationRepository_Factory create(
      Provider remoteProvider) {
    return new LocationRepository_Factory(remoteProvider);
  }

  public static LocationRepository newInstance(LocationDataSource remote) {
    return new LocationRepository(remote);
  }
}
