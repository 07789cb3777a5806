/*
 * Supplies the remote DeviceDataSource for injection. get() reads a Retrofit from the provider and
 * builds a new data source on each call. create() wraps a provider, and newInstance() builds from
 * a Retrofit the caller already holds.
 */
package com.torderel.cashbox.datasource.sdk.remote;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DeviceDataSource_Factory implements Provider<DeviceDataSource> {
  private final Provider<Retrofit> retrofitProvider;

  public DeviceDataSource_Factory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public DeviceDataSource get() {
    return newInstance(retrofitProvider.get());
  }

  public static DeviceDataSource_Factory create(Provider<Retrofit> retrofitProvider) {
    return new DeviceDataSource_Factory(retrofitProvider);
  }

  public static DeviceDataSource newInstance(Retrofit retrofit) {
    return new DeviceDataSource(retrofit);
  }
}
