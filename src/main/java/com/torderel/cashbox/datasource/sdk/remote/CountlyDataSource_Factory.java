/*
 * Supplies CountlyDataSource objects for dependency injection by taking a UserDataSource and a
 * CoroutineContext from two injected providers and passing them to the constructor. get() asks
 * both providers again on every call, so it builds a new CountlyDataSource each time. create()
 * only wraps the providers, and newInstance() builds one directly from values the caller already
 * holds.
 */
package com.torderel.cashbox.datasource.sdk.remote;

import com.torderel.cashbox.datasource.sdk.local.UserDataSource;

import javax.inject.Provider;

import kotlin.coroutines.CoroutineContext;

public final class CountlyDataSource_Factory implements Provider<CountlyDataSource> {
  private final Provider<UserDataSource> userDataSourceProvider;

  private final Provider<CoroutineContext> defaultDispatcherProvider;

  public CountlyDataSource_Factory(Provider<UserDataSource> userDataSourceProvider,
      Provider<CoroutineContext> defaultDispatcherProvider) {
    this.userDataSourceProvider = userDataSourceProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
  }

  @Override
  public CountlyDataSource get() {
    // The providers are read in argument order, the user data source first and then the
    // dispatcher.
    return newInstance(userDataSourceProvider.get(), defaultDispatcherProvider.get());
  }

  public static CountlyDataSource_Factory create(Provider<UserDataSource> userDataSourceProvider,
      Provider<CoroutineContext> defaultDispatcherProvider) {
    return new CountlyDataSource_Factory(userDataSourceProvider, defaultDispatcherProvider);
  }

  public static CountlyDataSource newInstance(UserDataSource userDataSource,
      CoroutineContext defaultDispatcher) {
    return new CountlyDataSource(userDataSource, defaultDispatcher);
  }
}
