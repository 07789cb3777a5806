/*
 * Provider that builds a HomeServiceAdapter, taking its two-argument callback from an injected
 * provider.
 */
package com.torderel.minicashbox.ui.home.adapter;

import javax.inject.Provider;
import kotlin.jvm.functions.Function2;

public final class HomeServiceAdapter_Factory implements Provider {
  /**
   * Read again on each get, so each adapter receives whatever the provider returns at that moment.
   */
  private final Provider callBackProvider;

  public HomeServiceAdapter_Factory(
      Provider callBackProvider) {
    this.callBackProvider = callBackProvider;
  }

  @Override
  public HomeServiceAdapter get() {
    // The provided value is cast to Function2, so any other type throws ClassCastException.
    return newInstance((Function2) callBackProvider.get());
  }

  public static HomeServiceAdapter_Factory create(
      Provider callBackProvider) {
    return new HomeServiceAdapter_Factory(callBackProvider);
  }

  /**
   * Builds the adapter directly, without any provider.
   */
  public static HomeServiceAdapter newInstance(Function2 callBack) {
    return new HomeServiceAdapter(callBack);
  }
}
