package com.torderel.minicashbox.ui.home.adapter;

import unnamed.AreaCallBack;
import unnamed.g71;
import unnamed.u20;

/**
 * Each get() builds a new PrefectureAdapter, reading both providers again.
 */
public final class PrefectureAdapter_Factory implements g71 {
  private final g71 areaCallBackProvider;

  private final g71 moreCallBackProvider;

  public PrefectureAdapter_Factory(g71 areaCallBackProvider,
      g71 moreCallBackProvider) {
    this.areaCallBackProvider = areaCallBackProvider;
    this.moreCallBackProvider = moreCallBackProvider;
  }

  @Override
  public PrefectureAdapter get() {
    // The order matters: the area callback comes first, the u20 "more" callback second. Each cast
    // throws if its type does not match.
    return newInstance((AreaCallBack) areaCallBackProvider.get(), (u20) moreCallBackProvider.get());
  }

  public static PrefectureAdapter_Factory create(g71 areaCallBackProvider,
      g71 moreCallBackProvider) {
    return new PrefectureAdapter_Factory(areaCallBackProvider, moreCallBackProvider);
  }

  public static PrefectureAdapter newInstance(AreaCallBack areaCallBack,
      u20 moreCallBack) {
    return new PrefectureAdapter(areaCallBack, moreCallBack);
  }
}
