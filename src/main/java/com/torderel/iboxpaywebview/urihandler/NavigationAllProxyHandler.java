/*
 * Handles "Nav.setAll" by reading the title, back-button, menu, reset and close-button options
 * from the request params. It fills in defaults and passes them in one call to the page's
 * WebViewEventListener. The class inherits NavigationSetHandler's constructor and onResponsed but
 * replaces both the module name and onReceiveUri, so the parent's checkContext step does not run
 * here. With no listener, the request is ignored and the callback is not invoked.
 */
package com.torderel.iboxpaywebview.urihandler;

import android.app.Application;

import com.torderel.commonlib.logger.Log;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.torderel.wallet.kits.core.JsCallback2;
import com.torderel.wallet.kits.core.JsRequestBuilder;
import com.torderel.wallet.kits.webview.WebViewEventListener;

/**
 * 设置导航栏
 */
public final class NavigationAllProxyHandler extends NavigationSetHandler {

    public NavigationAllProxyHandler(Application activityId) {
        super(activityId);
    }

    public static final Companion Companion = new Companion(null);

    /**
     * Holds no members; its private constructor is reached through the DefaultConstructorMarker
     * overload used by the static Companion field.
     */
    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    @Override
    public String initModuleName() {
        return "Nav.setAll";
    }

    @Override
    public void onReceiveUri(JsRequestBuilder uri, JsCallback2 callback) {
        WebViewEventListener eventListener = uri.getEventListener();
        if (eventListener != null) {
            JSONObject params = uri.getParams();
            String title = params.has("title") ? params.optString("title") : "";
            // Defaults when a key is absent are title "", backEnable true and backID -1. A present
            // value of the wrong type also falls back to the same default through the opt getters.
            boolean backEnable = params.has("backEnable") ? params.optBoolean("backEnable", true) : true;
            int backId = params.has("backID") ? params.optInt("backID", -1) : -1;
            JSONArray menu = null;
            try {
                // menu is sent as a JSON array string. When it is missing, optString returns ""
                // and parsing fails, so the error is logged and null is passed as the menu.
                menu = new JSONArray(params.optString(PARAMS_MENU));
            } catch (JSONException e) {
                Log.INSTANCE.error(e, e.getMessage());
            }
            // reset and hideCloseButton both default to false when absent.
            eventListener.onSetTitleBar(callback, title, backEnable, backId, menu, params.optBoolean("reset", false), params.optBoolean("hideCloseButton", false));
        }
    }

    /**
     * These key names match the literals read in onReceiveUri, and MODULE_NAME equals the value
     * initModuleName returns.
     */
    public static final String MODULE_NAME = "Nav.setAll";
    public static final String PARAMS_TITLE = "title";
    public static final String PARAMS_BACK_ENABLE = "backEnable";
    public static final String PARAMS_BACK_ID = "backID";
    public static final String PARAMS_MENU = "menu";
    public static final String PARAMS_RESET = "reset";
    public static final String PARAMS_HIDE_CLOSE_BUTTON = "hideCloseButton";

}
