/*
 * Produces a new UserViewModel on each get call and asks the held UserRepository provider for a
 * repository every time. create wraps a provider in a new factory, while newInstance builds the
 * view model directly from an existing repository.
 */
package com.torderel.cashbox.viewmodel.sdk;

import com.torderel.cashbox.repository.sdk.UserRepository;

import javax.inject.Provider;

public final class UserViewModel_Factory implements Provider<UserViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  public UserViewModel_Factory(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public UserViewModel get() {
    return newInstance(userRepositoryProvider.get());
  }

  public static UserViewModel_Factory create(Provider<UserRepository> userRepositoryProvider) {
    return new UserViewModel_Factory(userRepositoryProvider);
  }

  public static UserViewModel newInstance(UserRepository userRepository) {
    return new UserViewModel(userRepository);
  }
}
