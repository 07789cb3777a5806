/*
 * Receives splash-ad SDK callbacks and turns ad dismissal or ad failure into navigation on the
 * owning TencentGdtAdSplashFragment; the error case is also logged as JSON.
 */
package com.torderel.minicashbox.ui.guide;

import com.google.gson.JsonObject;
import com.torderel.commonlib.logger.Log;
import com.torderel.commonlib.utils.GsonUtils;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import java.lang.ref.WeakReference;

/**
 * 广点通广告回调类
 */
final class GdtSplashADListener implements SplashADListener {

    /**
     * Weak reference, so a late ad callback cannot keep a destroyed fragment alive; once the
     * fragment is collected, callbacks do nothing.
     */
    private final WeakReference<TencentGdtAdSplashFragment> fragmentRef;

    public GdtSplashADListener(TencentGdtAdSplashFragment fragment) {
        fragmentRef = new WeakReference<>(fragment);
    }

    @Override
    public void onADDismissed() {
        Log.INSTANCE.debug("广点通广告回调 GdtSplashADListener onADDismissed");
        TencentGdtAdSplashFragment fragment = fragmentRef.get();
        if (fragment != null) {
            // Navigates only if canJumpPage is already true, then sets it to true. Example: on a
            // first dismissal with false, the flag becomes true and no navigation happens; the
            // next dismissal navigates.
            if (fragment.getCanJumpPage()) {
                fragment.navigateNextActivity();
            }
            fragment.setCanJumpPage(true);
        }

    }

    @Override
    public void onNoAD(AdError adError) {
        JsonObject jsonObject = new JsonObject();
        // A null error still logs both keys, with null values.
        jsonObject.addProperty("errorCode", adError != null ? adError.getErrorCode() : null);
        jsonObject.addProperty("errorDesc", adError != null ? adError.getErrorMsg() : null);
        Log.INSTANCE.error(GsonUtils.Companion.toPrintJson(jsonObject));

        TencentGdtAdSplashFragment fragment = fragmentRef.get();
        // With no ad, navigation happens at once and canJumpPage is ignored.
        if (fragment != null) {
            fragment.navigateNextActivity();
        }
    }

    /**
     * Presentation, click, tick, exposure and load events need no action here.
     */
    @Override
    public void onADPresent() {

    }

    @Override
    public void onADClicked() {

    }

    @Override
    public void onADTick(long l) {

    }

    @Override
    public void onADExposure() {

    }

    @Override
    public void onADLoaded(long l) {

    }
}
