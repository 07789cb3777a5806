/*
 * Turns an action name sent from web content into a new function object, using a fixed table from
 * names to function classes. Each getAction call builds a fresh instance by reflection and hands
 * it the activity and the bridge kept by this factory. addJsListener should run before getAction,
 * because it creates the bridge that every function receives.
 */
package com.torderel.minicashbox.webview;

import androidx.fragment.app.FragmentActivity;

import com.torderel.commonlib.logger.Log;
import com.torderel.minicashbox.ui.widget.TordeRelWebView;

import java.util.HashMap;

public class WebViewFactory {
    /**
     * Every class here must declare a constructor taking (FragmentActivity, JavascriptBridge) and
     * must be a BaseWebFunction. If not, getAction catches the failure, logs it and returns null.
     */
    private static final HashMap<String, Class> FUNCTION_MAP = new HashMap<String, Class>() {
        {
            put("toHome", ToHomeFunction.class);
            put("alert", AlertFunction.class);
            put("exit", ExitActivityFunction.class);
            put("registSuccess", RegistSuccessFunction.class);
            put("shareRecommend", ShareRecommendFunction.class);
            put("couponSelect", CouponSelectFunction.class);
            put("toLogin", ToLoginFunction.class);
            put("getContact", GetContactFunction.class);
            put("copyString", ClickToCopyFunction.class);
            put("refreshMainView", RefreshMainView.class);
            put("refreshPage", RefreshPageFunction.class);
            put("openAddressBook", OpenAddressBookFunction.class);
            put("selectContact", SelectContactFunction.class);
        }
    };

    private FragmentActivity mContext;
    private JavascriptBridge mJsb;

    private WebViewFactory(FragmentActivity context) {
        mContext = context;
    }

    public static WebViewFactory getInstance(FragmentActivity context) {
        return new WebViewFactory(context);
    }


    public void addJsListener(TordeRelWebView webView) {
        // Until this runs mJsb stays null, so any function built earlier gets a null bridge.
        mJsb = new JavascriptBridge(webView, WebViewFactory.this);
    }

    /**
     * Returns null when the name is not in the table or construction throws. No instance is
     * cached, so two calls for "alert" give two separate objects.
     */
    public JavascriptBridge.Function getAction(String action) {
        Class c = FUNCTION_MAP.get(action);
        BaseWebFunction f = null;
        try {
            if (null != c) {
                f = (BaseWebFunction) c.getDeclaredConstructor(FragmentActivity.class, JavascriptBridge.class)
                        .newInstance(mContext, mJsb);

            } else {
                Log.INSTANCE.error("function[" + action + "] not found");
            }
        } catch (Exception e) {
            Log.INSTANCE.error(e, e.getMessage());
        }
        return f;
    }

}
