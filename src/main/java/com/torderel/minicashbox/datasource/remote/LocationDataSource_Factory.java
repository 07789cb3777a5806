/*
 * Supplies LocationDataSource objects from four providers: a Context, two CoroutineDispatcher
 * providers and a Retrofit provider. create only stores them. Each get call resolves all four and
 * passes them to newInstance, which constructs a new LocationDataSource.
 */
package com.torderel.minicashbox.datasource.remote;

import android.content.Context;

import kotlinx.coroutines.CoroutineDispatcher;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class LocationDataSource_Factory implements Provider {
  private final Provider<Context> contextProvider;

  /**
   * The two dispatcher providers share one type, so only their position tells them apart: the
   * default one is passed second and the IO one third.
   */
  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<Retrofit> retrofitProvider;

  public LocationDataSource_Factory(Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<Retrofit> retrofitProvider) {
    this.contextProvider = contextProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LocationDataSource get() {
    // Providers are resolved in constructor order, context first and Retrofit last, and each get
    // call repeats all four lookups.
    return newInstance(contextProvider.get(), defaultDispatcherProvider.get(), ioDispatcherProvider.get(), retrofitProvider.get());
  }

  public static LocationDataSource_Factory create(Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<Retrofit> retrofitProvider) {
    return new LocationDataSource_Factory(contextProvider, defaultDispatcherProvider, ioDispatcherProvider, retrofitProvider);
  }

  public static LocationDataSource newInstance(Context context, CoroutineDispatcher defaultDispatcher,
      CoroutineDispatcher ioDispatcher, Retrofit retrofit) {
    return new LocationDataSource(context, defaultDispatcher, ioDispatcher, retrofit);
  }
}
