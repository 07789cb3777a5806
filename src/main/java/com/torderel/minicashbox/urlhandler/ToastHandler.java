/*
 * Shows the message query parameter as a toast through the application context, or fails with code
 * 10010 when StringUtil.checkString rejects it.
 */
package com.torderel.minicashbox.urlhandler;

import android.app.Application;

import com.torderel.minicashbox.utils.AlertUtil;
import com.torderel.minicashbox.utils.StringUtil;

import com.torderel.wallet.kits.core.UriHandler;
import com.torderel.wallet.kits.core.JsCallback2;
import com.torderel.wallet.kits.core.JsRequestBuilder;
import com.torderel.wallet.kits.core.RequestError;

public class ToastHandler extends UriHandler {
    public ToastHandler(Application application) {
        super(application);
    }

    @Override
    public void onReceiveUri(JsRequestBuilder uri, JsCallback2 result) {
        String msg = uri.getQueryParameter("message");
        if (StringUtil.checkString(msg)) {
            // No onSuccess is sent after the toast is shown; only the rejected case calls back.
            AlertUtil.showToast(mApplication, msg);
        } else {
            // 参数错误
            result.onFailed(new RequestError("10010", "message is null"), null, null);
        }
    }

    @Override
    public void onResponsed() {

    }

    @Override
    public String initModuleName() {
        return "UI.toast";
    }
}
