/*
 * Opens the system Settings screen, ignoring any argument, including null from an unparsable
 * request. It replies with the default result and sends no callback.
 */
package com.torderel.minicashbox.webview;

import android.content.Intent;
import android.provider.Settings;

import androidx.fragment.app.FragmentActivity;

import org.json.JSONObject;

/**
 * 打开系统设置页面
 */

public class OpenAddressBookFunction extends BaseWebFunction {
    public static final String JS_METHOD_NAME = "openAddressBook";

    public OpenAddressBookFunction(FragmentActivity activity, JavascriptBridge mJavascriptBridge) {
        super(activity, mJavascriptBridge);
    }

    @Override
    public JSONObject execute(JSONObject jsonObject) {
        Intent phoneBook = new Intent(Settings.ACTION_SETTINGS);
        mContext.startActivity(phoneBook);
        //不传递回调方法
        return mDefaultResult;
    }
}
