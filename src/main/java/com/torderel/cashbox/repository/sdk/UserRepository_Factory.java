/*
 * Supplies UserRepository objects for injection from a provider of the local UserDataSource. get()
 * reads the provider on each call and builds a new repository. newInstance() builds one from a
 * ready data source, and create() only wraps the provider.
 */
package com.torderel.cashbox.repository.sdk;

import com.torderel.cashbox.datasource.sdk.local.UserDataSource;

import javax.inject.Provider;

public final class UserRepository_Factory implements Provider<UserRepository> {
  private final Provider<UserDataSource> localProvider;

  public UserRepository_Factory(Provider<UserDataSource> localProvider) {
    this.localProvider = localProvider;
  }

  @Override
  public UserRepository get() {
    return newInstance(localProvider.get());
  }

  public static UserRepository_Factory create(Provider<UserDataSource> localProvider) {
    return new UserRepository_Factory(localProvider);
  }

  public static UserRepository newInstance(UserDataSource local) {
    return new UserRepository(local);
  }
}
