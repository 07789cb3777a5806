/*
 * Opens the phone dialer with the number from the tel parameter, falling back to a fixed default
 * when it is absent. ACTION_DIAL only fills in the dialer; it does not place the call.
 */
package com.torderel.minicashbox.urlhandler;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.torderel.commonlib.logger.Log;

import com.torderel.wallet.kits.core.UriHandler;
import com.torderel.wallet.kits.core.JsCallback2;
import com.torderel.wallet.kits.core.JsRequestBuilder;

public class TelHandler extends UriHandler {

    private static final String KEY_TEL = "tel";
    private static final String DEFAULT_PHONE_NUM = "10100000";

    public TelHandler(Application application) {
        super(application);
    }

    @Override
    public void onReceiveUri(JsRequestBuilder uri, JsCallback2 result) {
        try {
            // The cast expects a String value; a non-String parameter, or a null source activity,
            // throws and is caught below.
            String tel = (String) uri.getParamOrDefault(KEY_TEL, DEFAULT_PHONE_NUM);
            Activity activity = uri.getSourceActivity();
            Uri telUri = Uri.parse("tel:" + tel);
            Intent intent = new Intent(Intent.ACTION_DIAL, telUri);
            activity.startActivity(intent);
        } catch (Exception e) {
            // Failures are only logged; the result callback is never invoked, on success or on
            // failure.
            Log.INSTANCE.error(e, e.getMessage());
        }
    }

    @Override
    public String initModuleName() {
        return "tel";
    }

    @Override
    public void onResponsed() {

    }
}
