package com.torderel.minicashbox.repository;

import com.torderel.minicashbox.datasource.local.LoginDataSource;

import unnamed.g71;

public final class LoginRepository_Factory implements g71 {
  private final g71 localProvider;

  private final g71 remoteProvider;

  public LoginRepository_Factory(g71 localProvider,
      g71 remoteProvider) {
    this.localProvider = localProvider;
    this.remoteProvider = remoteProvider;
  }

  @Override
  public LoginRepository get() {
    // Both providers have the same raw type, so swapping local and remote compiles and only fails
    // here with ClassCastException. Every call builds a new repository.
    return newInstance((LoginDataSource) localProvider.get(),
        (com.torderel.minicashbox.datasource.remote.LoginDataSource) remoteProvider.get());
  }

  public static LoginRepository_Factory create(g71 localProvider,
      g71 remoteProvider) {
    return new LoginRepository_Factory(localProvider, remoteProvider);
  }

  public static LoginRepository newInstance(LoginDataSource local,
      com.torderel.minicashbox.datasource.remote.LoginDataSource remote) {
    return new LoginRepository(local, remote);
  }
}
