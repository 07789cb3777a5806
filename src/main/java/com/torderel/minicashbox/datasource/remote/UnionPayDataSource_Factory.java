/*
 * Supplies UnionPayDataSource instances for javax.inject: get() takes a Retrofit from the provider
 * and passes it to newInstance, so each call builds a new data source. create() and newInstance()
 * let callers build the factory or the data source directly.
 */
package com.torderel.minicashbox.datasource.remote;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class UnionPayDataSource_Factory implements Provider<UnionPayDataSource> {
  private final Provider<Retrofit> retrofitProvider;

  public UnionPayDataSource_Factory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UnionPayDataSource get() {
    return newInstance(retrofitProvider.get());
  }

  public static UnionPayDataSource_Factory create(Provider<Retrofit> retrofitProvider) {
    return new UnionPayDataSource_Factory(retrofitProvider);
  }

  public static UnionPayDataSource newInstance(Retrofit retrofit) {
    return new UnionPayDataSource(retrofit);
  }
}
