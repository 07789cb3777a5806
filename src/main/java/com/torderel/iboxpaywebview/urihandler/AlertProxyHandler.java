/*
 * Shows a native, non-cancelable alert for a web page's "UI.prompt" request and reports which
 * button was tapped through the JS callback. onReceiveUri reads title, content and an optional
 * JSON "btns" object, then builds an AlertDialog on the source activity. One ClickListener serves
 * both buttons and turns a tap into {"clicked":"ok"} or {"clicked":"cancel"}. A finishing activity
 * is rejected before any dialog is built. Malformed btns JSON falls back to a dialog with a single
 * button.
 */
package com.torderel.iboxpaywebview.urihandler;

import android.app.Application;
import android.content.DialogInterface;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.torderel.commonlib.logger.Log;
import com.torderel.iboxpaywebview.R;

import org.json.JSONException;
import org.json.JSONObject;

import com.torderel.wallet.kits.core.JsCallback2;
import com.torderel.wallet.kits.core.JsRequestBuilder;
import com.torderel.wallet.kits.core.RequestError;
import com.torderel.wallet.kits.core.UriHandler;

public class AlertProxyHandler extends UriHandler {

    /**
     * Shared by both dialog buttons, it tells them apart only by the which argument and sends one
     * result per tap through the callback captured at construction.
     */
    public class ClickListener implements DialogInterface.OnClickListener {
        private JsCallback2 mCallback;

        public ClickListener(JsCallback2 callback) {
            mCallback = callback;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            JSONObject obj = new JSONObject();
            try {
                final int ok = DialogInterface.BUTTON_POSITIVE;
                // Only the positive button maps to ok; the negative button, or any other which
                // value, reports cancel.
                if (which == ok) {
                    obj.put("clicked", "ok");
                } else {
                    obj.put("clicked", "cancel");
                }
                mCallback.onSuccess(obj);
            } catch (JSONException e) {
                // If building the result object fails, the error is logged and the callback is not
                // called.
                Log.INSTANCE.error(e, e.getMessage());
            }
        }
    }


    public AlertProxyHandler(Application application) {
        super(application);
    }

    @Override
    public void onReceiveUri(JsRequestBuilder uri, JsCallback2 jsCallback) {
        checkContext(uri);
        // Activity 已经退出，直接抛弃。
        if (uri.getSourceActivity().isFinishing()) {
            // Rejecting here keeps a dialog from being attached to a window that is going away,
            // and the caller receives code 1002.
            throw new RequestError("1002", "activity is finished");
        }
        String title = uri.getQueryParameter("title");
        String content = uri.getQueryParameter("content");
        // btns defaults to an empty JSON object. For example, {"ok":"Yes","cancel":"No"} gives two
        // buttons, while {} gives only the negative button labelled with kits_confirm.
        String btns = (String) uri.getParamOrDefault("btns", "{}");
        try {
            JSONObject btnsObject = new JSONObject(btns);
            String ok_str = btnsObject.optString("ok");
            String cancel_str = btnsObject.optString("cancel");


            AlertDialog.Builder builder = new AlertDialog.Builder(uri.getSourceActivity());

            // The negative button is always shown, so an absent or empty cancel label falls back
            // to the kits_confirm string.
            if (TextUtils.isEmpty(cancel_str)) {
                cancel_str = mApplication.getString(R.string.kits_confirm);
            }

            ClickListener onClickListener = new ClickListener(jsCallback);
            if (!TextUtils.isEmpty(ok_str)) {
                builder.setPositiveButton(ok_str, onClickListener);
            } else {
                // 不展示“确认”按钮。
            }
            // setCancelable(false) blocks back-key and outside-touch dismissal, so the dialog ends
            // through a button tap that produces a click result.
            builder.setTitle(title)
                    .setMessage(content)
                    .setNegativeButton(cancel_str, onClickListener)
                    .setCancelable(false)
                    .show();
        } catch (JSONException e) {
            Log.INSTANCE.error(e, e.getMessage());
            // Fallback when btns is not valid JSON: a single negative button with the kits_confirm
            // text, whose tap reports cancel.
            new AlertDialog.Builder(uri.getSourceActivity())
                    .setTitle(title)
                    .setMessage(content)
                    .setNegativeButton(R.string.kits_confirm, new ClickListener(jsCallback))
                    .setCancelable(false)
                    .show();
        }
    }

    @Override
    public void onResponsed() {

    }

    @Override
    public String initModuleName() {
        return "UI.prompt";
    }
}
