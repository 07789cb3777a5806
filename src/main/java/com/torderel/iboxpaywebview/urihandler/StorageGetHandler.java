/*
 * Reads the value stored under a key for "_getStorage" and returns it as a JSON object. The value
 * comes from the ACache obtained once in the constructor.
 */
package com.torderel.iboxpaywebview.urihandler;

import android.app.Application;

import com.torderel.commonlib.cache.ACache;

import com.torderel.wallet.kits.core.JsCallback2;
import com.torderel.wallet.kits.core.JsRequestBuilder;
import com.torderel.wallet.kits.core.RequestError;
import com.torderel.wallet.kits.utils.StringUtils2;
import com.torderel.wallet.kits.core.UriHandler;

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
        String key = uri.getQueryParameter("key");
        // A missing key is reported through onFailed with an empty error code rather than thrown.
        if (StringUtils2.isEmpty(key)) {
            callback.onFailed(new RequestError("", "key is null"), null, null);
            return;
        }
        // The string lookup only tests whether anything is stored; the returned object comes from
        // a second read with getAsJSONObject.
        String object = mACache.getAsString(key);

        if (!StringUtils2.isEmpty(object)) {
            callback.onSuccess(mACache.getAsJSONObject(key));
        } else {
            // A missing entry succeeds with null instead of failing, so the page receives an empty
            // result.
            callback.onSuccess(null);
        }
    }
}
