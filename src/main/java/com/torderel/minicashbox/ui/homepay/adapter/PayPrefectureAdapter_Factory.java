package com.torderel.minicashbox.ui.homepay.adapter;

import unnamed.AreaCallBack;
import unnamed.InstanceProvider;

/**
 * Provides PayPrefectureAdapter instances. Each get() builds a new adapter and asks
 * areaCallBackProvider again for its callback.
 */
public final class PayPrefectureAdapter_Factory implements InstanceProvider {
  private final InstanceProvider areaCallBackProvider;

  public PayPrefectureAdapter_Factory(InstanceProvider areaCallBackProvider) {
    this.areaCallBackProvider = areaCallBackProvider;
  }

  @Override
  public PayPrefectureAdapter get() {
    // The provider's value is cast to AreaCallBack, so any other type throws ClassCastException
    // here.
    return newInstance((AreaCallBack) areaCallBackProvider.get());
  }

  public static PayPrefectureAdapter_Factory create(InstanceProvider areaCallBackProvider) {
    return new PayPrefectureAdapter_Factory(areaCallBackProvider);
  }

  public static PayPrefectureAdapter newInstance(AreaCallBack areaCallBack) {
    return new PayPrefectureAdapter(areaCallBack);
  }
}
