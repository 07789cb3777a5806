/*
 * Builds TencentAdvertiseLifeCallBack from a GuideDataSource and a CoroutineDispatcher, each
 * supplied by its own Provider. The factory keeps both providers. Each get() resolves them, the
 * data source first and then the dispatcher, and hands them to newInstance. create() returns a new
 * factory on every call, unlike the no-argument factories here, which share one instance.
 */
package com.torderel.minicashbox.lifecycle.activitylifecallback;

import com.torderel.minicashbox.datasource.local.GuideDataSource;

import kotlinx.coroutines.CoroutineDispatcher;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TencentAdvertiseLifeCallBack_Factory implements Provider<TencentAdvertiseLifeCallBack> {
  private final Provider<GuideDataSource> dataSourceProvider;

  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  public TencentAdvertiseLifeCallBack_Factory(Provider<GuideDataSource> dataSourceProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
  }

  @Override
  public TencentAdvertiseLifeCallBack get() {
    // Creates a new TencentAdvertiseLifeCallBack on every call. Whether the data source and
    // dispatcher are reused depends on the supplied providers.
    return newInstance(dataSourceProvider.get(), mainDispatcherProvider.get());
  }

  public static TencentAdvertiseLifeCallBack_Factory create(
      Provider<GuideDataSource> dataSourceProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    return new TencentAdvertiseLifeCallBack_Factory(dataSourceProvider, mainDispatcherProvider);
  }

  public static TencentAdvertiseLifeCallBack newInstance(GuideDataSource dataSource,
      CoroutineDispatcher mainDispatcher) {
    // Calls the constructor directly, so the same two dependencies can be passed in without going
    // through providers.
    return new TencentAdvertiseLifeCallBack(dataSource, mainDispatcher);
  }
}
