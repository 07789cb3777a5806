/*
 * Supplies ImageUploadRepository objects for injection from a provider of the remote
 * ImageUploadDataSource. get() reads the provider on each call and builds a new repository around
 * the result. newInstance() builds from a data source the caller already has, and create() only
 * wraps the provider.
 */
package com.torderel.cashbox.repository.sdk;

import com.torderel.cashbox.datasource.sdk.remote.ImageUploadDataSource;

import javax.inject.Provider;

public final class ImageUploadRepository_Factory implements Provider<ImageUploadRepository> {
  private final Provider<ImageUploadDataSource> remoteProvider;

  public ImageUploadRepository_Factory(Provider<ImageUploadDataSource> remoteProvider) {
    this.remoteProvider = remoteProvider;
  }

  @Override
  public ImageUploadRepository get() {
    return newInstance(remoteProvider.get());
  }

  public static ImageUploadRepository_Factory create(
      Provider<ImageUploadDataSource> remoteProvider) {
    return new ImageUploadRepository_Factory(remoteProvider);
  }

  public static ImageUploadRepository newInstance(ImageUploadDataSource remote) {
    return new ImageUploadRepository(remote);
  }
}
