package com.torderel.minicashbox.service;

import com.torderel.minicashbox.di.IoDispatcher;
import com.torderel.minicashbox.lifecycle.activitylifecallback.CurrentActivityLifeCallBack;
import com.torderel.minicashbox.repository.LoginRepository;

import unnamed.CoroutineContext;
import unnamed.MembersInjector;
import unnamed.ProviderSource;

/**
 * Assigns RefreshTokenService's three fields directly, so those fields must stay reachable from
 * this package.
 */
public final class RefreshTokenService_MembersInjector implements MembersInjector<RefreshTokenService> {
  private final ProviderSource<CoroutineContext> ioDispatcherProvider;

  private final ProviderSource<LoginRepository> loginRepositoryProvider;

  private final ProviderSource<CurrentActivityLifeCallBack> activityLifeCallBackProvider;

  public RefreshTokenService_MembersInjector(
      ProviderSource<CoroutineContext> ioDispatcherProvider,
      ProviderSource<LoginRepository> loginRepositoryProvider,
      ProviderSource<CurrentActivityLifeCallBack> activityLifeCallBackProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.activityLifeCallBackProvider = activityLifeCallBackProvider;
  }

  public static MembersInjector<RefreshTokenService> create(
      ProviderSource<CoroutineContext> ioDispatcherProvider,
      ProviderSource<LoginRepository> loginRepositoryProvider,
      ProviderSource<CurrentActivityLifeCallBack> activityLifeCallBackProvider) {
    return new RefreshTokenService_MembersInjector(ioDispatcherProvider, loginRepositoryProvider, activityLifeCallBackProvider);
  }

  @Override
  public void injectMembers(RefreshTokenService instance) {
    // Fields are set in a fixed order: dispatcher, repository, then callback. Each provider's
    // get() is called once per injection.
    injectIoDispatcher(instance, ioDispatcherProvider.get());
    injectLoginRepository(instance, loginRepositoryProvider.get());
    injectActivityLifeCallBack(instance, activityLifeCallBackProvider.get());
  }

  /**
   * The qualifier selects the IO dispatcher binding when several CoroutineContext bindings exist.
   */
  @IoDispatcher
  public static void injectIoDispatcher(RefreshTokenService instance, CoroutineContext ioDispatcher) {
    instance.ioDispatcher = ioDispatcher;
  }

  public static void injectLoginRepository(RefreshTokenService instance, LoginRepository loginRepository) {
    instance.loginRepository = loginRepository;
  }

  public static void injectActivityLifeCallBack(RefreshTokenService instance,
      CurrentActivityLifeCallBack activityLifeCallBack) {
    instance.activityLifeCallBack = activityLifeCallBack;
  }
}
