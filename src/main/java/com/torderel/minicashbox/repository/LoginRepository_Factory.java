/*
 * Creates LoginRepository objects on demand: get() pulls one local and one remote login data
 * source from the two held providers and hands them to newInstance, which calls the constructor.
 * Each get() returns a new repository, while create() only wraps the providers.
 */
package com.torderel.minicashbox.repository;

import com.torderel.minicashbox.datasource.local.LoginDataSource;

import javax.inject.Provider;

public final class LoginRepository_Factory implements Provider {
  private final Provider localProvider;

  private final Provider remoteProvider;

  public LoginRepository_Factory(Provider localProvider,
      Provider remoteProvider) {
    this.localProvider = localProvider;
    this.remoteProvider = remoteProvider;
  }

  @Override
  public LoginRepository get() {
    // The providers are untyped, so a provider that returns the wrong type fails here with
    // ClassCastException.
    return newInstance((LoginDataSource) localProvider.get(),
        (com.torderel.minicashbox.datasource.remote.LoginDataSource) remoteProvider.get());
  }

  public static LoginRepository_Factory create(Provider localProvider,
      Provider remoteProvider) {
    return new LoginRepository_Factory(localProvider, remoteProvider);
  }

  public static LoginRepository newInstance(LoginDataSource local,
      com.torderel.minicashbox.datasource.remote.LoginDataSource remote) {
    return new LoginRepository(local, remote);
  }
}
