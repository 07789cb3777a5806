package com.torderel.minicashbox;

import com.torderel.minicashbox.di.DefaultDispatcher;

import unnamed.g71;
import unnamed.in;
import unnamed.mk0;

public final class LoginActivity_MembersInjector implements mk0 {
  private final g71 defaultDispatcherProvider;

  public LoginActivity_MembersInjector(g71 defaultDispatcherProvider) {
    this.defaultDispatcherProvider = defaultDispatcherProvider;
  }

  public static mk0 create(
      g71 defaultDispatcherProvider) {
    return new LoginActivity_MembersInjector(defaultDispatcherProvider);
  }

  public void injectMembers(Object instance) {
    injectMembers((LoginActivity) instance);
  }

  public void injectMembers(LoginActivity instance) {
    // get() is called on every injection; a value that is not an in throws ClassCastException.
    injectDefaultDispatcher(instance, (in) defaultDispatcherProvider.get());
  }

  @DefaultDispatcher
  public static void injectDefaultDispatcher(LoginActivity instance,
      in defaultDispatcher) {
    // Writes the field directly, so it must stay non-private.
    instance.defaultDispatcher = defaultDispatcher;
  }
}
