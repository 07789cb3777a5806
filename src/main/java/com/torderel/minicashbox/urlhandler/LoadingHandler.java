/*
 * Shows or hides a single progress dialog for a page's "UI.loading" request. The dialog is kept in
 * a field so that a later hide request can dismiss what an earlier show request opened. A show
 * request reuses the existing dialog or builds a new one. A hide request with nothing showing
 * throws a RequestError; every other request answers with an empty JSON object.
 */
package com.torderel.minicashbox.urlhandler;

import android.app.Application;
import android.content.DialogInterface;

import com.torderel.minicashbox.utils.AlertUtil;
import com.torderel.minicashbox.utils.CashboxProgressDialog;

import org.json.JSONObject;

import com.torderel.wallet.kits.core.JsCallback2;
import com.torderel.wallet.kits.core.JsRequestBuilder;
import com.torderel.wallet.kits.core.RequestError;
import com.torderel.wallet.kits.core.UriHandler;

public class LoadingHandler extends UriHandler {
    /**
     * Null until the first show, and set back to null by the dismiss listener.
     */
    private CashboxProgressDialog mProgressDialog = null;
    public LoadingHandler(Application application) {
        super(application);
    }

    @Override
    public void onReceiveUri(JsRequestBuilder uriWrapper, final JsCallback2 callback) {
        checkContext(uriWrapper);

        // Both flags default to false, so a request carrying neither parameter is treated as a
        // hide request.
        boolean mask = (Boolean) uriWrapper.getParamOrDefault("mask", false);
        boolean display = (Boolean) uriWrapper.getParamOrDefault("display", false);

        if (display) {
            String loadingTitle = uriWrapper.getQueryParameter("message");
            if (mProgressDialog == null) {
                mProgressDialog = AlertUtil.buildProgressDialog(uriWrapper.getSourceActivity(), loadingTitle, !mask);
            } else {
                mProgressDialog.show(loadingTitle, !mask);
            }
            mProgressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Clearing the field here makes the next show request build a fresh dialog
                    // instead of reusing a dismissed one.
                    mProgressDialog = null;
                }
            });

        } else if (display == false) {
            if (mProgressDialog == null) {
                // Thrown before the callback runs, so a failed hide never reaches onSuccess.
                throw new RequestError("cashbox-100", "hadn't show  progress");
            } else if (mProgressDialog.isShowing() == false) {
                throw new RequestError("cashbox-101", "is already dismissed");
            }

            mProgressDialog.dismiss();
        }

        JSONObject jsonObject = new JSONObject();
        callback.onSuccess(jsonObject);
    }

    @Override
    public String initModuleName() {
        return "UI.loading";
    }

    @Override
    public void onResponsed() {

    }
}
