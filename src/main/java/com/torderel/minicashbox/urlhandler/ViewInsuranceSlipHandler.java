/*
 * Opens an insurance slip link from the insureUrl parameter in whichever app handles ACTION_VIEW
 * for it. The parameter is URL-decoded first; a failure to decode or start the activity shows a
 * toast, and the callback is never invoked.
 */
package com.torderel.minicashbox.urlhandler;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.torderel.minicashbox.R;

import java.net.URLDecoder;

import com.torderel.wallet.kits.core.UriHandler;
import com.torderel.wallet.kits.core.JsCallback2;
import com.torderel.wallet.kits.core.JsRequestBuilder;

public class ViewInsuranceSlipHandler extends UriHandler {
    private static final String KEY_INSURE_URL = "insureUrl";

    public ViewInsuranceSlipHandler(Application application) {
        super(application);
    }

    @Override
    public void onReceiveUri(JsRequestBuilder uri, JsCallback2 result) {
        Activity ca = uri.getSourceActivity();
        String insureUrl = uri.getQueryParameter(KEY_INSURE_URL);
        // A null or empty URL returns silently, with no toast.
        if (TextUtils.isEmpty(insureUrl)) {
            return;
        }
        try {
            insureUrl = URLDecoder.decode(insureUrl, "utf-8");
            Uri insureUri = Uri.parse(insureUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, insureUri);
            ca.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(ca, R.string.account_insurance_url_get_failed, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResponsed() {

    }

    @Override
    public String initModuleName() {
        return "viewInsuranceSlip";
    }
}
