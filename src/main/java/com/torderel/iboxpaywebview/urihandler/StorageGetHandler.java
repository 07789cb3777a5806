package com.torderel.iboxpaywebview.urihandler;

import android.app.Application;

import com.torderel.commonlib.cache.ACache;

import unnamed.JsCallback2;
import unnamed.JsRequestBuilder;
import unnamed.RequestError;
import unnamed.StringUtils2;
import unnamed.UriHandler;

public class StorageGetHandler extends UriHandler {

    private ACache mACache;

    public StorageGetHandler(Application application) {
        super(application);
        mACache = ACache.get(application);
    }

    @Override
    public void onResponsed() {

    }

    @Override
    public String initModuleName() {
        return "_getStorage";
    }

    @Override
    public void onReceiveUri(JsRequestBuilder uri, JsCallback2 callback) {
        String key = uri.getString("key");
        if (StringUtils2.isEmpty(key)) {
            callback.onFailed(new RequestError("", "key is null"), null, null);
            return;
        }
        String object = mACache.getAsString(key);

        if (!StringUtils2.isEmpty(object)) {
            callback.onSuccess(mACache.getAsJSONObject(key));
        } else {
            callback.onSuccess(null);
        }
    }
}
