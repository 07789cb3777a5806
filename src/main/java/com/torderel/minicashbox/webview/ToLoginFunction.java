/*
 * Sends the user to the login screen. It asks the application to finish all activities, then
 * starts LoginActivity with FLAG_ACTIVITY_CLEAR_TOP from the host, replying with the default
 * result.
 */
package com.torderel.minicashbox.webview;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.torderel.minicashbox.CashBoxApplication;
import com.torderel.minicashbox.LoginActivity;

import org.json.JSONObject;

/**
 * 功能:点击前往登录
 */

public class ToLoginFunction extends BaseWebFunction {
    public static final String JS_METHOD_NAME = "toLogin";

    public ToLoginFunction(FragmentActivity activity, JavascriptBridge mJavascriptBridge) {
        super(activity, mJavascriptBridge);
    }

    @Override
    public JSONObject execute(JSONObject jsonObject) {
        //功能：跳转到登陆页面，跳转之前关闭所有页面
        CashBoxApplication.getInstance().finishAllActivity();
        Intent intent = new Intent(mContext, LoginActivity.class);
        // With CLEAR_TOP, an existing LoginActivity in the task is brought forward and the
        // activities above it are removed.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mContext.startActivity(intent);
        return mDefaultResult;
    }
}
