/*
 * Shared base for bridge functions. Each instance holds the host activity, the bridge used to call
 * back into the page, and a default result {"status":"1"} built once in the constructor.
 * Subclasses implement execute and reply to the page through requireJs. startActivityForResult
 * launches a screen and, when the host implements IWebViewActivityResult, registers this object so
 * the host can route the result to onActivityResult.
 */
package com.torderel.minicashbox.webview;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.torderel.commonlib.logger.Log;
import com.torderel.minicashbox.listener.OnActivityResultListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网页中公共的js方法，包括原生提供给页面,页面回调原生,都可以写到此类
 */

public abstract class BaseWebFunction implements JavascriptBridge.Function, OnActivityResultListener {

    protected FragmentActivity mContext;
    protected JavascriptBridge mJavascriptBridge;
    protected JSONObject mDefaultResult;

    public BaseWebFunction(FragmentActivity activity, JavascriptBridge javascriptBridge) {
        mContext = activity;
        mJavascriptBridge = javascriptBridge;
        mDefaultResult = new JSONObject();
        try {
            // If put fails, the error is only logged and the default result stays an empty object.
            mDefaultResult.put("status", "1");
        } catch (JSONException e) {
            Log.INSTANCE.error(e, e.getMessage());
        }
    }

    /**
     * 调用js中的方法
     * @param functionName   js中的方法名
     * @param jsonObject 参数
     */
    @Override
    public void requireJs(String functionName, JSONObject jsonObject) {
        mJavascriptBridge.requireJavascript(functionName, jsonObject);
    }

    /**
     * js作为一个依附于Activity的功能类,提供startActivityForResult方法
     * 同时实现OnActivityResultListener接口，接收startActivityForResult返回的结果
     */
    public void startActivityForResult(Intent intent, int requestCode) {
        mContext.startActivityForResult(intent, requestCode);
        // The listener is registered after the launch and only for hosts implementing the
        // interface; with any other host, onActivityResult is not reached through this path.
        if (mContext instanceof IWebViewActivityResult) {
            ((IWebViewActivityResult) mContext).addOnActivityResultListener(this);
        }
    }

    /**
     * 接收返回的结果
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

}
