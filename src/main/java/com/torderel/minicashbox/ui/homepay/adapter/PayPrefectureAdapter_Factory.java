/*
 * Supplies PayPrefectureAdapter instances for dependency injection. Each get() call reads the area
 * callback from the wrapped Provider and builds a new adapter through newInstance.
 */
package com.torderel.minicashbox.ui.homepay.adapter;

import kotlin.jvm.functions.Function4;
import javax.inject.Provider;

public final class PayPrefectureAdapter_Factory implements Provider {
  private final Provider areaCallBackProvider;

  public PayPrefectureAdapter_Factory(Provider areaCallBackProvider) {
    this.areaCallBackProvider = areaCallBackProvider;
  }

  @Override
  public PayPrefectureAdapter get() {
    // The provider's value is cast to Function4, so any other type throws ClassCastException
    // here.
    return newInstance((Function4) areaCallBackProvider.get());
  }

  /**
   * create wraps a Provider for later use, while newInstance builds an adapter at once from a
   * callback already in hand.
   */
  public static PayPrefectureAdapter_Factory create(Provider areaCallBackProvider) {
    return new PayPrefectureAdapter_Factory(areaCallBackProvider);
  }

  public static PayPrefectureAdapter newInstance(Function4 areaCallBack) {
    return new PayPrefectureAdapter(areaCallBack);
  }
}
