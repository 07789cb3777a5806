/*
 * Supplies an OkHttpClient by passing a cookie jar, five interceptor-related objects and a second
 * OkHttpClient to NetworkModule.providerOkHttpClient. The get method pulls each dependency from
 * its own Provider and hands them to the static providerOkHttpClient. That method calls the module
 * and turns a null result into an exception. Callers can use create to build the factory, or call
 * providerOkHttpClient directly with objects they already hold.
 */
package com.torderel.cashbox_net_lib.di;

import com.torderel.commonlib.network.intercepoor.ClientDeviceInterceptor;
import com.torderel.commonlib.network.intercepoor.InterceptorManager;
import com.torderel.commonlib.network.intercepoor.LogInterceptor;
import com.torderel.commonlib.network.intercepoor.RetryInterceptor;
import com.torderel.commonlib.network.intercepoor.TimeoutInterceptor;

import okhttp3.CookieJar;
import okhttp3.OkHttpClient;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class NetworkModule_ProviderOkHttpClientFactory implements Provider<OkHttpClient> {
  /**
   * Module whose providerOkHttpClient method produces the returned client; the same instance
   * serves every get call.
   */
  private final NetworkModule module;

  private final Provider<CookieJar> cookieJarProvider;

  private final Provider<ClientDeviceInterceptor> clientDeviceInterceptorProvider;

  private final Provider<TimeoutInterceptor> timeoutInterceptorProvider;

  private final Provider<RetryInterceptor> retryInterceptorProvider;

  private final Provider<LogInterceptor> logInterceptorProvider;

  private final Provider<InterceptorManager> interceptorManagerProvider;

  /**
   * Source of the OkHttpClient passed to the module as its last argument, separate from the client
   * this factory returns.
   */
  private final Provider<OkHttpClient> simpleOkHttpClientProvider;

  public NetworkModule_ProviderOkHttpClientFactory(
      NetworkModule module,
      Provider<CookieJar> cookieJarProvider,
      Provider<ClientDeviceInterceptor> clientDeviceInterceptorProvider,
      Provider<TimeoutInterceptor> timeoutInterceptorProvider,
      Provider<RetryInterceptor> retryInterceptorProvider,
      Provider<LogInterceptor> logInterceptorProvider,
      Provider<InterceptorManager> interceptorManagerProvider,
      Provider<OkHttpClient> simpleOkHttpClientProvider) {
    this.module = module;
    this.cookieJarProvider = cookieJarProvider;
    this.clientDeviceInterceptorProvider = clientDeviceInterceptorProvider;
    this.timeoutInterceptorProvider = timeoutInterceptorProvider;
    this.retryInterceptorProvider = retryInterceptorProvider;
    this.logInterceptorProvider = logInterceptorProvider;
    this.interceptorManagerProvider = interceptorManagerProvider;
    this.simpleOkHttpClientProvider = simpleOkHttpClientProvider;
  }

  public static NetworkModule_ProviderOkHttpClientFactory create(
      NetworkModule module,
      Provider<CookieJar> cookieJarProvider,
      Provider<ClientDeviceInterceptor> clientDeviceInterceptorProvider,
      Provider<TimeoutInterceptor> timeoutInterceptorProvider,
      Provider<RetryInterceptor> retryInterceptorProvider,
      Provider<LogInterceptor> logInterceptorProvider,
      Provider<InterceptorManager> interceptorManagerProvider,
      Provider<OkHttpClient> simpleOkHttpClientProvider) {
    return new NetworkModule_ProviderOkHttpClientFactory(module, cookieJarProvider, clientDeviceInterceptorProvider, timeoutInterceptorProvider, retryInterceptorProvider, logInterceptorProvider, interceptorManagerProvider, simpleOkHttpClientProvider);
  }

  /**
   * Dagger's checkNotNull throws a NullPointerException when the module returns null, so a null
   * client fails here instead of reaching the code that asked for it.
   */
  public static OkHttpClient providerOkHttpClient(NetworkModule instance,
      CookieJar cookieJar, ClientDeviceInterceptor clientDeviceInterceptor,
      TimeoutInterceptor timeoutInterceptor, RetryInterceptor retryInterceptor,
      LogInterceptor logInterceptor, InterceptorManager interceptorManager,
      OkHttpClient simpleOkHttpClient) {
    return Preconditions.checkNotNull(instance.providerOkHttpClient(cookieJar, clientDeviceInterceptor, timeoutInterceptor, retryInterceptor, logInterceptor, interceptorManager, simpleOkHttpClient));
  }

  @Override
  public OkHttpClient get() {
    // Java evaluates arguments left to right, so the providers are queried in parameter order,
    // cookie jar first and the second OkHttpClient last. Nothing is cached here, so each call
    // repeats every lookup and the module call.
    return providerOkHttpClient(module, cookieJarProvider.get(), clientDeviceInterceptorProvider.get(), timeoutInterceptorProvider.get(), retryInterceptorProvider.get(), logInterceptorProvider.get(), interceptorManagerProvider.get(), simpleOkHttpClientProvider.get());
  }
}
