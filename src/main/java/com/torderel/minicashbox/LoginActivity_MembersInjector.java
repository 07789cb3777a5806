/*
 * Dagger members injector for LoginActivity. injectMembers takes a dispatcher from the provider
 * and passes it to the static helper, which writes it into the activity's defaultDispatcher field.
 */
package com.torderel.minicashbox;

import com.torderel.minicashbox.di.DefaultDispatcher;

import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;
import dagger.MembersInjector;

public final class LoginActivity_MembersInjector implements MembersInjector {
  /**
   * Untyped Provider; its value is cast to CoroutineDispatcher only when injection happens.
   */
  private final Provider defaultDispatcherProvider;

  public LoginActivity_MembersInjector(Provider defaultDispatcherProvider) {
    this.defaultDispatcherProvider = defaultDispatcherProvider;
  }

  public static MembersInjector create(
      Provider defaultDispatcherProvider) {
    return new LoginActivity_MembersInjector(defaultDispatcherProvider);
  }

  public void injectMembers(Object instance) {
    // Any object that is not a LoginActivity fails here with ClassCastException.
    injectMembers((LoginActivity) instance);
  }

  public void injectMembers(LoginActivity instance) {
    // get() is called on every injection; a value that is not a CoroutineDispatcher throws ClassCastException.
    injectDefaultDispatcher(instance, (CoroutineDispatcher) defaultDispatcherProvider.get());
  }

  /**
   * The qualifier selects which CoroutineDispatcher binding the field receives.
   */
  @DefaultDispatcher
  public static void injectDefaultDispatcher(LoginActivity instance,
      CoroutineDispatcher defaultDispatcher) {
    instance.defaultDispatcher = defaultDispatcher;
  }
}
