/*
 * Shows where a transaction took place by opening a bundled HTML map page in the in-app web view,
 * passing the coordinates as query parameters. A null request fails with code -1 and an empty
 * message; every other request reports success, whether or not the page was opened. The page opens
 * only when longitude is present and latitude is non-empty.
 */
package com.torderel.minicashbox.urlhandler;

import android.app.Application;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.torderel.minicashbox.R;
import com.torderel.minicashbox.utils.web.WebUtils;

import org.json.JSONObject;

import com.torderel.wallet.kits.core.UriHandler;
import com.torderel.wallet.kits.core.JsCallback2;
import com.torderel.wallet.kits.core.JsRequestBuilder;
import com.torderel.wallet.kits.core.RequestError;
import com.torderel.wallet.kits.webview.WebViewConfig;

public final class ViewTransLocationHandler extends UriHandler {

    private static final String FILE_URL = "file:///android_asset/gaode_map.html";
    public static final String MODULE_NAME = "ViewTransLocation";
    public static final String LONGITUDE = "longitude";
    public static final String LATITUDE = "latitude";
    public static final String TITLE = "title";

    public static final Companion Companion = new Companion();

    public String initModuleName() {
        return MODULE_NAME;
    }

    public void onResponsed() {}

    public void onReceiveUri(JsRequestBuilder uri, JsCallback2 result) {
        if (uri == null) {
            if (result != null) {
                result.onFailed(new RequestError("-1", ""), null, null);
            }

        } else {
            String longitude = uri.getQueryParameter(LONGITUDE);
            String latitude = uri.getQueryParameter(LATITUDE);
            // Longitude is only checked for null, so an empty longitude still opens the page,
            // while latitude must be non-empty.
            if (longitude != null) {
                boolean isLatitudeEmpty = false;
                if (latitude != null && latitude.length() != 0) {
                    isLatitudeEmpty = false;
                } else {
                    isLatitudeEmpty = true;
                }

                if (!isLatitudeEmpty) {
                    StringBuilder urlSB = new StringBuilder();
                    urlSB.append(FILE_URL);
                    urlSB.append('?');
                    urlSB.append("longitude");
                    urlSB.append('=');
                    urlSB.append(longitude);
                    urlSB.append('&');
                    urlSB.append("latitude");
                    urlSB.append('=');
                    urlSB.append(latitude);
                    String url = urlSB.toString();
                    Context context = uri.getSourceActivity();
                    // The title falls back to an empty string when there is no source activity.
                    String title = context != null ? context.getString(R.string.cashbox_trans_location) : null;
                    if (title == null) {
                        title = "";
                    }

                    FragmentActivity sourceActivity = uri.getSourceActivity();
                    // Without a source activity nothing opens, but success is still reported
                    // below.
                    if (sourceActivity != null) {
                        FragmentActivity activity = sourceActivity;
                        WebViewConfig config = new WebViewConfig(activity, title, url, true, false, true, true, false, -1000, null);
                        WebUtils.Companion.navigateToH5Page(config);
                    }
                }
            }

            // Reached for every non-null request, including when the coordinates were missing.
            if (result != null) {
                result.onSuccess(new JSONObject());
            }

        }
    }

    public ViewTransLocationHandler(Application application) {
        super(application);
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
