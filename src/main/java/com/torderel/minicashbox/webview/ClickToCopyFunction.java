/*
 * Puts the page's text field on the system clipboard as plain text and confirms with a short
 * Toast. It replies with the default result and sends no callback.
 */
package com.torderel.minicashbox.webview;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.torderel.minicashbox.R;

import org.json.JSONObject;

/**
 * desc:功能:copyString与js约定的方法,js中传递过来的字符串自动设置到剪切板
 * <p>
 * 案例，在js中调用
 * 方法名：copyString,参数是一个JsonObject,字段为text
 * JsonObject obj = {};
 * obj.text = "hello world";
 * window.__JSBridge__.require("copyString",JSON.stringify(obj));
 */

public class ClickToCopyFunction extends BaseWebFunction {
    public static final String JS_METHOD_NAME = "copyString";
    public static final String INVITE_CODE = "text";

    public ClickToCopyFunction(FragmentActivity activity, JavascriptBridge mJavascriptBridge) {
        super(activity, mJavascriptBridge);
    }

    @Override
    public JSONObject execute(JSONObject jsonObject) {
        if (jsonObject == null) {
            return mDefaultResult;
        }
        ClipboardManager clipboardManager =
            (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        // optString yields an empty string when text is missing, so a call without it still
        // replaces the clipboard with empty text.
        ClipData clipData = ClipData.newPlainText("invite code", jsonObject.optString(INVITE_CODE));
        // Without a clipboard service, nothing is copied and no Toast is shown, yet the page still
        // gets the same default result.
        if (clipboardManager != null) {
            clipboardManager.setPrimaryClip(clipData);
            Toast.makeText(mContext, R.string.copy_success, Toast.LENGTH_SHORT).show();
        }
        //不传递回调方法
        return mDefaultResult;
    }
}
