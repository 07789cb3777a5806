/*
 * Builds a MessageRepository from a Retrofit instance and a remote message data source, both
 * pulled from providers on each get() call; newInstance is the direct constructor path, and
 * create() only stores the two providers.
 */
package com.torderel.minicashbox.repository;

import com.torderel.minicashbox.datasource.remote.MessageDataSource;

import retrofit2.Retrofit;
import javax.inject.Provider;

public final class MessageRepository_Factory implements Provider {
  private final Provider retrofitProvider;

  private final Provider remoteProvider;

  public MessageRepository_Factory(Provider retrofitProvider,
      Provider remoteProvider) {
    this.retrofitProvider = retrofitProvider;
    this.remoteProvider = remoteProvider;
  }

  @Override
  public MessageRepository get() {
    // Argument order matters: Retrofit comes first and the data source second, matching
    // newInstance and the constructor.
    return newInstance((Retrofit) retrofitProvider.get(), (MessageDataSource) remoteProvider.get());
  }

  public static MessageRepository_Factory create(Provider retrofitProvider,
      Provider remoteProvider) {
    return new MessageRepository_Factory(retrofitProvider, remoteProvider);
  }

  public static MessageRepository newInstance(Retrofit retrofit, MessageDataSource remote) {
    return new MessageRepository(retrofit, remote);
  }
}
