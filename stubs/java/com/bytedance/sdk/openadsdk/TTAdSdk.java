// Stand-in for the Pangle (CSJ, ByteDance) ad SDK: its ad manager hands out a loader that loads no ad.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class TTAdSdk {
    public static final int ERROR_NO_AD = 20001;
    private static final TTAdManager MANAGER = context -> (slot, listener) -> new Handler(Looper.getMainLooper())
            .post(() -> listener.onError(ERROR_NO_AD, "no ad: Pangle ad SDK stand-in"));

    private TTAdSdk() {
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }

    public interface TTAdManager {
        TTAdNative createAdNative(Context context);
    }
}
