/*
 * Builds a new GuideDataSource on each get call from the Retrofit its provider returns at that
 * moment; create only stores the provider and resolves nothing.
 */
package com.torderel.minicashbox.datasource.remote;

import javax.inject.Provider;
import retrofit2.Retrofit;

public final class GuideDataSource_Factory implements Provider {
  private final Provider<Retrofit> retrofitProvider;

  public GuideDataSource_Factory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public GuideDataSource get() {
    return newInstance(retrofitProvider.get());
  }

  public static GuideDataSource_Factory create(Provider<Retrofit> retrofitProvider) {
    return new GuideDataSource_Factory(retrofitProvider);
  }

  public static GuideDataSource newInstance(Retrofit retrofit) {
    return new GuideDataSource(retrofit);
  }
}
