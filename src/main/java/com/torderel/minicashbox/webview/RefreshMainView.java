/*
 * Asks the home screen to refresh and returns to it. It broadcasts a refresh action, shows the
 * page's errorDesc as a Toast, then starts HomeActivity with FLAG_ACTIVITY_CLEAR_TOP.
 */
package com.torderel.minicashbox.webview;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.torderel.commonlib.logger.Log;
import com.torderel.minicashbox.HomeActivity;

import org.json.JSONObject;

/**
 * 刷新首页并返回首页
 */

public class RefreshMainView extends BaseWebFunction {
    public static final String JS_METHOD_NAME = "refreshMainView";

    public RefreshMainView(FragmentActivity activity, JavascriptBridge mJavascriptBridge) {
        super(activity, mJavascriptBridge);
    }

    @Override
    public JSONObject execute(JSONObject jsonObject) {
        //点击后确定返回首页并且刷新首页
        //立即发送广播刷新主页
        Intent mRefreshHomepage = new Intent("com.torderel.minicashbox.REFRESH_HOMEPAGE");
        // The broadcast is sent before the argument is checked, so it fires even for a null
        // argument.
        mContext.sendBroadcast(mRefreshHomepage);
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        Log.INSTANCE.debug(jsonObject.toString());

        String errorDesc = jsonObject.optString("errorDesc");
        // An absent or empty errorDesc is replaced by a fixed default message, so a Toast is
        // always shown.
        if (TextUtils.isEmpty(errorDesc)) {
            errorDesc = "该服务暂停使用";
        }
        Toast.makeText(mContext, errorDesc, Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(mContext, HomeActivity.class);
        mContext.startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        //不传递回调方法
        return mDefaultResult;
    }
}
