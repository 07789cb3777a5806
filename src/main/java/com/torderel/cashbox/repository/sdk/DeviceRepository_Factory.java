/*
 * Supplies DeviceRepository objects for injection by combining a local and a remote device data
 * source, each taken from its own provider. get() asks both providers on every call, local first,
 * and builds a new repository. newInstance() builds one from ready data sources, and create() only
 * wraps the two providers.
 */
package com.torderel.cashbox.repository.sdk;

import com.torderel.cashbox.datasource.sdk.local.DeviceDataSource;

import javax.inject.Provider;

public final class DeviceRepository_Factory implements Provider<DeviceRepository> {
  private final Provider<DeviceDataSource> localProvider;

  /**
   * The qualified name is needed because the local DeviceDataSource is imported under the same
   * simple name.
   */
  private final Provider<com.torderel.cashbox.datasource.sdk.remote.DeviceDataSource> remoteProvider;

  public DeviceRepository_Factory(Provider<DeviceDataSource> localProvider,
      Provider<com.torderel.cashbox.datasource.sdk.remote.DeviceDataSource> remoteProvider) {
    this.localProvider = localProvider;
    this.remoteProvider = remoteProvider;
  }

  @Override
  public DeviceRepository get() {
    return newInstance(localProvider.get(), remoteProvider.get());
  }

  public static DeviceRepository_Factory create(Provider<DeviceDataSource> localProvider,
      Provider<com.torderel.cashbox.datasource.sdk.remote.DeviceDataSource> remoteProvider) {
    return new DeviceRepository_Factory(localProvider, remoteProvider);
  }

  public static DeviceRepository newInstance(DeviceDataSource local,
      com.torderel.cashbox.datasource.sdk.remote.DeviceDataSource remote) {
    return new DeviceRepository(local, remote);
  }
}
