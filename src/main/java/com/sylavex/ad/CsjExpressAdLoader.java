package com.sylavex.ad;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * Requests count express ads of a Pangle (CSJ) placement, widthDp wide, as soon as it is made.
 */
public class CsjExpressAdLoader {
    public CsjExpressAdLoader(Activity activity, String codeId, int widthDp, TTAdNative.NativeExpressAdListener listener, int count) {
        AdSlot slot = new AdSlot.Builder().setCodeId(codeId).setExpressViewAcceptedSize(widthDp, 0).setAdCount(count).build();
        TTAdSdk.getAdManager().createAdNative(activity).loadNativeExpressAd(slot, listener);
    }
}
