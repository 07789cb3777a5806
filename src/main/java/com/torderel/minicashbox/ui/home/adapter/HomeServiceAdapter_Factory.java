package com.torderel.minicashbox.ui.home.adapter;

import unnamed.g71;
import unnamed.u20;

/**
 * Each get() builds a new HomeServiceAdapter and reads the callback provider again; nothing is
 * cached.
 */
public final class HomeServiceAdapter_Factory implements g71 {
  private final g71 callBackProvider;

  public HomeServiceAdapter_Factory(
      g71 callBackProvider) {
    this.callBackProvider = callBackProvider;
  }

  @Override
  public HomeServiceAdapter get() {
    // The provided value is cast to u20, so any other type throws ClassCastException.
    return newInstance((u20) callBackProvider.get());
  }

  public static HomeServiceAdapter_Factory create(
      g71 callBackProvider) {
    return new HomeServiceAdapter_Factory(callBackProvider);
  }

  public static HomeServiceAdapter newInstance(u20 callBack) {
    return new HomeServiceAdapter(callBack);
  }
}
