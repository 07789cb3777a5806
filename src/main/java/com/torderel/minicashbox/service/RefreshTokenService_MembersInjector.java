/*
 * Sets RefreshTokenService's injected fields from three providers. Each injectMembers call pulls
 * one value from each provider and assigns it through a static setter. The setters can also be
 * called one at a time. Fields are written directly, so they must be visible from this package.
 */
package com.torderel.minicashbox.service;

import com.torderel.minicashbox.di.IoDispatcher;
import com.torderel.minicashbox.lifecycle.activitylifecallback.CurrentActivityLifeCallBack;
import com.torderel.minicashbox.repository.LoginRepository;

import kotlinx.coroutines.CoroutineDispatcher;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class RefreshTokenService_MembersInjector implements MembersInjector<RefreshTokenService> {
  /**
   * The providers are queried on every injectMembers call. Whether they return the same instance
   * each time depends on their bindings.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<LoginRepository> loginRepositoryProvider;

  private final Provider<CurrentActivityLifeCallBack> activityLifeCallBackProvider;

  public RefreshTokenService_MembersInjector(
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<CurrentActivityLifeCallBack> activityLifeCallBackProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.activityLifeCallBackProvider = activityLifeCallBackProvider;
  }

  /**
   * Static factory that does the same as the constructor.
   */
  public static MembersInjector<RefreshTokenService> create(
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<CurrentActivityLifeCallBack> activityLifeCallBackProvider) {
    return new RefreshTokenService_MembersInjector(ioDispatcherProvider, loginRepositoryProvider, activityLifeCallBackProvider);
  }

  @Override
  public void injectMembers(RefreshTokenService instance) {
    // The order is dispatcher, then repository, then lifecycle callback. Each get happens just
    // before its own assignment.
    injectIoDispatcher(instance, ioDispatcherProvider.get());
    injectLoginRepository(instance, loginRepositoryProvider.get());
    injectActivityLifeCallBack(instance, activityLifeCallBackProvider.get());
  }

  /**
   * The qualifier selects the IO dispatcher binding when several CoroutineDispatcher bindings exist.
   */
  @IoDispatcher
  public static void injectIoDispatcher(RefreshTokenService instance, CoroutineDispatcher ioDispatcher) {
    instance.ioDispatcher = ioDispatcher;
  }

  /**
   * Plain field assignment: the value is stored exactly as given.
   */
  public static void injectLoginRepository(RefreshTokenService instance, LoginRepository loginRepository) {
    instance.loginRepository = loginRepository;
  }

  /**
   * Stores the activity lifecycle callback object on the service.
   */
  public static void injectActivityLifeCallBack(RefreshTokenService instance,
      CurrentActivityLifeCallBack activityLifeCallBack) {
    instance.activityLifeCallBack = activityLifeCallBack;
  }
}
