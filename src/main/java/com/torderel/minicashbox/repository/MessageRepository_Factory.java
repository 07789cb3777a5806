package com.torderel.minicashbox.repository;

import com.torderel.minicashbox.datasource.remote.MessageDataSource;

import unnamed.bc1;
import unnamed.g71;

public final class MessageRepository_Factory implements g71 {
  private final g71 retrofitProvider;

  private final g71 remoteProvider;

  public MessageRepository_Factory(g71 retrofitProvider,
      g71 remoteProvider) {
    this.retrofitProvider = retrofitProvider;
    this.remoteProvider = remoteProvider;
  }

  @Override
  public MessageRepository get() {
    // retrofitProvider feeds the first argument and remoteProvider the second; swapping them
    // compiles but throws ClassCastException here.
    return newInstance((bc1) retrofitProvider.get(), (MessageDataSource) remoteProvider.get());
  }

  public static MessageRepository_Factory create(g71 retrofitProvider,
      g71 remoteProvider) {
    return new MessageRepository_Factory(retrofitProvider, remoteProvider);
  }

  public static MessageRepository newInstance(bc1 retrofit, MessageDataSource remote) {
    return new MessageRepository(retrofit, remote);
  }
}
