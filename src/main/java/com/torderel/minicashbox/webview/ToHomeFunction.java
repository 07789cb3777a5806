/*
 * Returns to HomeActivity with FLAG_ACTIVITY_CLEAR_TOP, ignoring any argument. back finishes the
 * host and carries the JavascriptInterface annotation.
 */
package com.torderel.minicashbox.webview;

import android.content.Intent;
import android.webkit.JavascriptInterface;

import androidx.fragment.app.FragmentActivity;

import com.torderel.minicashbox.HomeActivity;

import org.json.JSONObject;

/**
 * 功能:返回首页
 */
public class ToHomeFunction extends BaseWebFunction {
    public static final String JS_METHOD_NAME = "toHome";

    public ToHomeFunction(FragmentActivity activity, JavascriptBridge mJavascriptBridge) {
        super(activity, mJavascriptBridge);
    }

    @Override
    public JSONObject execute(JSONObject jsonObject) {
        //回到首页
        Intent intent = new Intent(mContext, HomeActivity.class);
        // CLEAR_TOP removes the activities above an existing HomeActivity in the task rather than
        // stacking another on top.
        mContext.startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        return mDefaultResult;
    }

    @JavascriptInterface
    public void back() {
        mContext.finish();
    }
}
