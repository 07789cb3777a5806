package com.torderel.minicashbox.urlhandler;

import android.app.Application;

import com.torderel.minicashbox.utils.AlertUtil;
import com.torderel.minicashbox.utils.StringUtil;

import unnamed.BaseHandler;
import unnamed.JsCallback2;
import unnamed.JsRequestBuilder;
import unnamed.RequestError;

public class ToastHandler extends BaseHandler {
    public ToastHandler(Application application) {
        super(application);
    }

    @Override
    public void onReceiveUri(JsRequestBuilder uri, JsCallback2 result) {
        String msg = uri.getString("message");
        if (StringUtil.checkString(msg)) {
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
