// Stand-in for the Tencent GDT ad SDK: there is no ad network to set up, so init does nothing.
package com.qq.e.comm.managers;

import android.content.Context;

public final class GDTAdSdk {
    private GDTAdSdk() {
    }

    public static void init(Context context, String appId) {
    }
}
