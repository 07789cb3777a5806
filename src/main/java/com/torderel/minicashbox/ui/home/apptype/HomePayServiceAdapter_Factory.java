package com.torderel.minicashbox.ui.home.apptype;

import unnamed.g71;
import unnamed.u20;

/**
 * Each get() builds a new HomePayServiceAdapter and reads the callback provider again; nothing is
 * cached.
 */
public final class HomePayServiceAdapter_Factory implements g71 {
  private final g71 callBackProvider;

  public HomePayServiceAdapter_Factory(
      g71 callBackProvider) {
    this.callBackProvider = callBackProvider;
  }

  @Override
  public HomePayServiceAdapter get() {
    // The provided value is cast to u20, so any other type throws ClassCastException.
    return newInstance((u20) callBackProvider.get());
  }

  public static HomePayServiceAdapter_Factory create(
      g71 callBackProvider) {
    return new HomePayServiceAdapter_Factory(callBackProvider);
  }

  public static HomePayServiceAdapter newInstance(u20 callBack) {
    return new HomePayServiceAdapter(callBack);
  }
}
