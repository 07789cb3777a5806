/*
 * Reloads the current page by calling location.reload through the bridge, with no callback to the
 * page.
 */
package com.torderel.minicashbox.webview;

import androidx.fragment.app.FragmentActivity;

import org.json.JSONObject;

/**
 *  desc:刷新当前的页面与js约定的方法RefreshPageFunction
 * <p>
 * 案例，在js中调用
 * 方法名：refreshPage,参数是一个JsonObject,无参数,也没有回调
 * JsonObject obj = {};
 * window.__JSBridge__.require("refreshPage",JSON.stringify(obj));
 */

public class RefreshPageFunction extends BaseWebFunction {
    public static final String JS_METHOD_NAME = "refreshPage";

    public RefreshPageFunction(FragmentActivity activity, JavascriptBridge mJavascriptBridge) {
        super(activity, mJavascriptBridge);
    }

    @Override
    public JSONObject execute(JSONObject jsonObject) {
        // requireJs with null arguments produces location.reload(), which the bridge loads as a
        // javascript: URL on the WebView's thread.
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //java执行js中的方法
                requireJs("location.reload", null);
            }
        });
        //不传递回调方法
        return mDefaultResult;
    }

}
