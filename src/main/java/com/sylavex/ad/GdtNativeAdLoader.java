/*
 * Each load call builds a new ad request object and starts it. Results come back only through the
 * given listener.
 */
package com.sylavex.ad;

import android.app.Activity;

import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;

/**
 * Requests feed ads of a GDT placement.
 */
public class GdtNativeAdLoader {
    public void load(Activity activity, String posId, NativeADUnifiedListener listener, int count) {
        new NativeUnifiedAD(activity, posId, listener).loadData(count);
    }
}
