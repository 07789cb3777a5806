package com.torderel.minicashbox.repository;

import com.torderel.minicashbox.datasource.remote.LocationDataSource;

import unnamed.g71;

public final class LocationRepository_Factory implements g71 {
  private final g71 remoteProvider;

  public LocationRepository_Factory(g71 remoteProvider) {
    this.remoteProvider = remoteProvider;
  }

  @Override
  public LocationRepository get() {
    // Builds a new LocationRepository on every call; a provider yielding something other than a
    // LocationDataSource fails here with ClassCastException.
    return newInstance((LocationDataSource) remoteProvider.get());
  }

  public static LocationRepository_Factory create(
      g71 remoteProvider) {
    return new LocationRepository_Factory(remoteProvider);
  }

  public static LocationRepository newInstance(LocationDataSource remote) {
    return new LocationRepository(remote);
  }
}
