/*
 * Handles a completed registration: it starts LoginActivity, then calls the application's
 * finishActivity with the LoginActivity class, and replies with the default result.
 */
package com.torderel.minicashbox.webview;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.torderel.minicashbox.CashBoxApplication;
import com.torderel.minicashbox.LoginActivity;

import org.json.JSONObject;

/**
 * 注册成功，跳转到登录界面
 */

public class RegistSuccessFunction extends BaseWebFunction {
    public static final String JS_METHOD_NAME = "registSuccess";

    public RegistSuccessFunction(FragmentActivity activity, JavascriptBridge mJavascriptBridge) {
        super(activity, mJavascriptBridge);
    }

    @Override
    public JSONObject execute(JSONObject jsonObject) {
        // 页面跳转 到登录界面
        mContext.startActivity(new Intent(mContext, LoginActivity.class));
        // Which instances finishActivity closes is decided by the application class; at this point
        // the new activity has only been requested.
        CashBoxApplication.getInstance().finishActivity(LoginActivity.class);
        return mDefaultResult;
    }
}
