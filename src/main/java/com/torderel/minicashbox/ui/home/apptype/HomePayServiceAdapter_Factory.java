/*
 * Provider that builds a HomePayServiceAdapter, taking its two-argument callback from an injected
 * provider.
 */
package com.torderel.minicashbox.ui.home.apptype;

import javax.inject.Provider;
import kotlin.jvm.functions.Function2;

public final class HomePayServiceAdapter_Factory implements Provider {
  /**
   * Read again on each get, so every adapter built here gets a fresh lookup of the callback.
   */
  private final Provider callBackProvider;

  public HomePayServiceAdapter_Factory(
      Provider callBackProvider) {
    this.callBackProvider = callBackProvider;
  }

  @Override
  public HomePayServiceAdapter get() {
    // The provided value is cast to Function2, so any other type throws ClassCastException.
    return newInstance((Function2) callBackProvider.get());
  }

  public static HomePayServiceAdapter_Factory create(
      Provider callBackProvider) {
    return new HomePayServiceAdapter_Factory(callBackProvider);
  }

  /**
   * Builds the adapter directly, without any provider.
   */
  public static HomePayServiceAdapter newInstance(Function2 callBack) {
    return new HomePayServiceAdapter(callBack);
  }
}
