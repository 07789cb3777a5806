/*
 * Opens the request's url in another app through an ACTION_VIEW intent in the browsable category,
 * started from the source activity, then reports success with an empty object.
 */
package com.torderel.iboxpaywebview.urihandler;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import org.json.JSONObject;

import com.torderel.wallet.kits.core.JsCallback2;
import com.torderel.wallet.kits.core.JsRequestBuilder;
import com.torderel.wallet.kits.core.RequestError;
import com.torderel.wallet.kits.core.UriHandler;

public class OpenInnerBrowserHandler extends UriHandler {

    public OpenInnerBrowserHandler(Application application) {
        super(application);
    }

    @Override
    public String initModuleName() {
        return "openBrowser";
    }

    @Override
    public void onReceiveUri(JsRequestBuilder uri, JsCallback2 callback) {
        checkContext(uri);

        String url = this.getNotNullParameter(uri, "url");
        final Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        final Uri parse;
        try {
            // Any parse exception is turned into RequestError code 1002 carrying the original
            // message.
            parse = Uri.parse(url);
        } catch (Exception e) {
            throw new RequestError("1002", e.getMessage());
        }
        intent.setData(parse);
        // If no app can handle the intent, startActivity throws ActivityNotFoundException and
        // onSuccess is never reached.
        uri.getSourceActivity().startActivity(intent);


        callback.onSuccess(new JSONObject());
    }

    @Override
    public void onResponsed() {

    }
}
