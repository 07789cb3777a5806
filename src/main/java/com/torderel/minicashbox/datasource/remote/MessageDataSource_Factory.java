/*
 * Supplies MessageDataSource instances for javax.inject: get() takes a Retrofit from the wrapped
 * provider and passes it to newInstance, so each get() builds a new data source. create() and
 * newInstance() let callers build the factory or the data source directly.
 */
package com.torderel.minicashbox.datasource.remote;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class MessageDataSource_Factory implements Provider<MessageDataSource> {
  private final Provider<Retrofit> retrofitProvider;

  public MessageDataSource_Factory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MessageDataSource get() {
    return newInstance(retrofitProvider.get());
  }

  public static MessageDataSource_Factory create(Provider<Retrofit> retrofitProvider) {
    return new MessageDataSource_Factory(retrofitProvider);
  }

  public static MessageDataSource newInstance(Retrofit retrofit) {
    return new MessageDataSource(retrofit);
  }
}
