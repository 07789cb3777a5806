/*
 * Shows the page's JSON argument as a long Toast and replies with the shared default result. A
 * null argument, which the bridge passes when the page's text cannot be parsed, shows nothing and
 * gets the same reply.
 */
package com.torderel.minicashbox.webview;

import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import org.json.JSONObject;

/**
 * desc:与js约定的方法AlertFunction,将js中的参数用Toast显示出来
 * <p>
 * 案例，在js中调用
 * 方法名：alert,参数是一个JsonObject,没有字段要求
 * JsonObject obj = {};
 * window.__JSBridge__.require("alert",JSON.stringify(obj));
 */

public class AlertFunction extends BaseWebFunction {

    public static final String JS_METHOD_NAME = "alert";

    public AlertFunction(FragmentActivity activity, JavascriptBridge mJavascriptBridge) {
        super(activity, mJavascriptBridge);
    }

    @Override
    public JSONObject execute(JSONObject jsonObject) {
        if (jsonObject == null) {
            return mDefaultResult;
        }
        //直接单纯弹出参数中的内容
        Toast.makeText(mContext, jsonObject.toString(), Toast.LENGTH_LONG).show();
        return mDefaultResult;
    }

}
