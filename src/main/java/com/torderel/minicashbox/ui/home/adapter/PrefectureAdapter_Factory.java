/*
 * Provider that builds a PrefectureAdapter from two injected callback providers, one for area
 * clicks and one for the "more" action.
 */
package com.torderel.minicashbox.ui.home.adapter;

import kotlin.jvm.functions.Function3;
import javax.inject.Provider;
import kotlin.jvm.functions.Function2;

public final class PrefectureAdapter_Factory implements Provider {
  /**
   * Supplies the three-argument callback that goes first to the adapter.
   */
  private final Provider areaCallBackProvider;

  /**
   * Supplies the two-argument callback that goes second.
   */
  private final Provider moreCallBackProvider;

  public PrefectureAdapter_Factory(Provider areaCallBackProvider,
      Provider moreCallBackProvider) {
    this.areaCallBackProvider = areaCallBackProvider;
    this.moreCallBackProvider = moreCallBackProvider;
  }

  @Override
  public PrefectureAdapter get() {
    // The order matters: the area callback comes first, the Function2 "more" callback second. Each cast
    // throws if its type does not match.
    return newInstance((Function3) areaCallBackProvider.get(), (Function2) moreCallBackProvider.get());
  }

  /**
   * Arguments keep the same order as the constructor, area first and then more.
   */
  public static PrefectureAdapter_Factory create(Provider areaCallBackProvider,
      Provider moreCallBackProvider) {
    return new PrefectureAdapter_Factory(areaCallBackProvider, moreCallBackProvider);
  }

  /**
   * Builds the adapter directly from callbacks already in hand.
   */
  public static PrefectureAdapter newInstance(Function3 areaCallBack,
      Function2 moreCallBack) {
    return new PrefectureAdapter(areaCallBack, moreCallBack);
  }
}
