/*
 * Finishes the host activity, ignoring any argument, and replies with the default result.
 */
package com.torderel.minicashbox.webview;

import androidx.fragment.app.FragmentActivity;

import org.json.JSONObject;

/**
 *  desc:关闭当前的activity与js约定的方法ExitActivityFunction
 *  <p>
 * 案例，在js中调用
 * 方法名：exit,参数是一个JsonObject,无参数,也没有回调
 * JsonObject obj = {};
 * window.__JSBridge__.require("exit",JSON.stringify(obj));
 */
public class ExitActivityFunction extends BaseWebFunction {
    public static final String JS_METHOD_NAME = "exit";

    public ExitActivityFunction(FragmentActivity activity, JavascriptBridge mJavascriptBridge) {
        super(activity, mJavascriptBridge);
    }

    @Override
    public JSONObject execute(JSONObject jsonObject) {
        // The bridge calls require on a WebView background thread, so finish is posted to the UI
        // thread; the result returns before the activity actually closes.
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mContext.finish();
            }
        });
        //不传递回调方法
        return mDefaultResult;
    }
}
