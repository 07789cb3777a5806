// Stand-in for the Fulishe ad SDK: a native ad loader that loads no ad (its listener declares no callback to report through).
package com.fulishe.ad.client;

import android.content.Context;
import android.util.Log;

public class PxNativeLoader {
    public PxNativeLoader(Context context) {
    }

    public void load(String posId, int count, PxLoadListener listener) {
        Log.d("PxNativeLoader", "no ad: Fulishe ad SDK stand-in, pos " + posId);
    }
}
