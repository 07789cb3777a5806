package com.sylavex.ad;

import com.kwad.sdk.api.KsAdSDK;
import com.sylavex.cooperativestorelib.main.AdConfig;
import com.sylavex.cooperativestorelib.main.FLSManager;

/**
 * Starts the Kuaishou ad SDK with the app id of the feed's ad settings.
 */
public final class KsAdInitializer {
    private KsAdInitializer() {
    }

    public static void init(AdConfig adConfig) {
        KsAdSDK.init(FLSManager.getInstance().getContext(), adConfig.ks.appId);
    }
}
