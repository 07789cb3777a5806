/*
 * Declares a presenter that requests a location from the AMap SDK given a Context, and a view that
 * receives the AMapLocation together with an error message.
 */
package com.torderel.minicashbox.mvp.contract.location;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.torderel.minicashbox.mvp.base.IPresenter;
import com.torderel.minicashbox.mvp.base.IView;

/**
 * 高德获取用户地址
 */
public interface AmapLocationContract {

    interface Presenter extends IPresenter {
        void requestLocation(Context context);
    }

    interface View extends IView {
        void showLocation(AMapLocation aMapLocation, String errorMsg);
    }
}
