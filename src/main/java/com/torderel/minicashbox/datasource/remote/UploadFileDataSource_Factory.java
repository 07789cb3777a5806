/*
 * Supplies UploadFileDataSource instances for javax.inject. Each get() reads one Retrofit from the
 * wrapped provider and hands it to newInstance, which calls the UploadFileDataSource constructor,
 * so repeated calls give separate instances. create() wraps a provider in a new factory.
 */
package com.torderel.minicashbox.datasource.remote;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class UploadFileDataSource_Factory implements Provider<UploadFileDataSource> {
  private final Provider<Retrofit> retrofitProvider;

  public UploadFileDataSource_Factory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UploadFileDataSource get() {
    return newInstance(retrofitProvider.get());
  }

  public static UploadFileDataSource_Factory create(Provider<Retrofit> retrofitProvider) {
    return new UploadFileDataSource_Factory(retrofitProvider);
  }

  public static UploadFileDataSource newInstance(Retrofit retrofit) {
    return new UploadFileDataSource(retrofit);
  }
}
