/*
 * Supplies ImageUploadDataSource objects for injection from one Retrofit provider. get() asks the
 * provider for a Retrofit each time and builds a new data source from it. newInstance() does the
 * same build from a Retrofit the caller already has, and create() only wraps the provider.
 */
package com.torderel.cashbox.datasource.sdk.remote;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ImageUploadDataSource_Factory implements Provider<ImageUploadDataSource> {
  private final Provider<Retrofit> retrofitProvider;

  public ImageUploadDataSource_Factory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ImageUploadDataSource get() {
    return newInstance(retrofitProvider.get());
  }

  public static ImageUploadDataSource_Factory create(Provider<Retrofit> retrofitProvider) {
    return new ImageUploadDataSource_Factory(retrofitProvider);
  }

  public static ImageUploadDataSource newInstance(Retrofit retrofit) {
    return new ImageUploadDataSource(retrofit);
  }
}
