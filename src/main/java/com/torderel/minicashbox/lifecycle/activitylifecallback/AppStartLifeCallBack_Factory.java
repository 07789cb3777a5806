/*
 * Builds AppStartLifeCallBack from a CountlyRepository and a CoroutineScope. Each dependency comes
 * from its own Provider, which is stored when the factory is made. create() only wraps the two
 * providers. Each get() call asks both providers, the repository first and then the scope, and
 * passes the results to newInstance, which calls the constructor directly.
 */
package com.torderel.minicashbox.lifecycle.activitylifecallback;

import com.torderel.minicashbox.repository.CountlyRepository;

import kotlinx.coroutines.CoroutineScope;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppStartLifeCallBack_Factory implements Provider<AppStartLifeCallBack> {
  private final Provider<CountlyRepository> countlyRepositoryProvider;

  private final Provider<CoroutineScope> mainScopeProvider;

  public AppStartLifeCallBack_Factory(Provider<CountlyRepository> countlyRepositoryProvider,
      Provider<CoroutineScope> mainScopeProvider) {
    this.countlyRepositoryProvider = countlyRepositoryProvider;
    this.mainScopeProvider = mainScopeProvider;
  }

  @Override
  public AppStartLifeCallBack get() {
    // A new AppStartLifeCallBack is built on every call. Whether its repository and scope are
    // shared depends on what the supplied providers return.
    return newInstance(countlyRepositoryProvider.get(), mainScopeProvider.get());
  }

  public static AppStartLifeCallBack_Factory create(
      Provider<CountlyRepository> countlyRepositoryProvider,
      Provider<CoroutineScope> mainScopeProvider) {
    return new AppStartLifeCallBack_Factory(countlyRepositoryProvider, mainScopeProvider);
  }

  public static AppStartLifeCallBack newInstance(CountlyRepository countlyRepository,
      CoroutineScope mainScope) {
    return new AppStartLifeCallBack(countlyRepository, mainScope);
  }
}
