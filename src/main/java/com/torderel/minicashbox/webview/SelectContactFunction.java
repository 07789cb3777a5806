/*
 * execute performs no action and returns a new empty object, so the page receives "{}" instead of
 * the status result.
 */
package com.torderel.minicashbox.webview;

import androidx.fragment.app.FragmentActivity;

import org.json.JSONObject;

/**
 * webview中的选择联系人
 */

public class SelectContactFunction extends BaseWebFunction {
    public static final String JS_METHOD_NAME = "selectContact";

    public SelectContactFunction(FragmentActivity activity, JavascriptBridge mJavascriptBridge) {
        super(activity, mJavascriptBridge);
    }

    @Override
    public JSONObject execute(JSONObject jsonObject) {
        //暂不支持
        return new JSONObject();
    }
}
