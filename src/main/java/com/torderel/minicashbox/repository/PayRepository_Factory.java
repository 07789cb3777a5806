package com.torderel.minicashbox.repository;

import com.torderel.minicashbox.datasource.local.PayDataSource;

import unnamed.g71;
import unnamed.in;

public final class PayRepository_Factory implements g71 {
  private final g71 localProvider;

  private final g71 remoteProvider;

  private final g71 defaultDispatcherProvider;

  public PayRepository_Factory(g71 localProvider,
      g71 remoteProvider,
      g71 defaultDispatcherProvider) {
    this.localProvider = localProvider;
    this.remoteProvider = remoteProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
  }

  @Override
  public PayRepository get() {
    // Three untyped providers are resolved in the order local, remote, dispatcher; a provider
    // wired to the wrong slot fails its cast here. Each call builds a new repository.
    return newInstance((PayDataSource) localProvider.get(),
        (com.torderel.minicashbox.datasource.remote.PayDataSource) remoteProvider.get(),
        (in) defaultDispatcherProvider.get());
  }

  public static PayRepository_Factory create(g71 localProvider,
      g71 remoteProvider,
      g71 defaultDispatcherProvider) {
    return new PayRepository_Factory(localProvider, remoteProvider, defaultDispatcherProvider);
  }

  public static PayRepository newInstance(PayDataSource local,
      com.torderel.minicashbox.datasource.remote.PayDataSource remote,
      in defaultDispatcher) {
    return new PayRepository(local, remote, defaultDispatcher);
  }
}
