/*
 * Stores a JSON object in ACache under a key for "_setStorage", or deletes that key. On a
 * successful store, the stored object is echoed back.
 */
package com.torderel.iboxpaywebview.urihandler;

import android.app.Application;

import com.torderel.commonlib.cache.ACache;

import org.json.JSONException;
import org.json.JSONObject;

import com.torderel.wallet.kits.core.JsCallback2;
import com.torderel.wallet.kits.core.JsRequestBuilder;
import com.torderel.wallet.kits.core.RequestError;
import com.torderel.wallet.kits.utils.StringUtils2;
import com.torderel.wallet.kits.core.UriHandler;

public class StorageSetHandler extends UriHandler {
    ACache mACache;

    public StorageSetHandler(Application application) {
        super(application);
        mACache = ACache.get(application);
    }

    @Override
    public void onResponsed() {

    }

    @Override
    public String initModuleName() {
        return "_setStorage";
    }

    /**
     * Returns false here. If it returned true, every request would delete its key whatever the
     * value.
     */
    public boolean isRemoveMode() {
        return false;
    }

    @Override
    public void onReceiveUri(JsRequestBuilder uri, JsCallback2 callback) {
        String key = uri.getQueryParameter("key");
        String value = uri.getQueryParameter("value");

        if (StringUtils2.isEmpty(key)) {
            // Unlike a bad value, an empty key is thrown as RequestError wallet-00 instead of
            // being sent to onFailed.
            throw new RequestError("wallet-00", "key is null");
        }
        // 如果是删除模式。则直接删除后直接抛弃
        if (isRemoveMode() || value == null) {
            mACache.remove(key);
            return;
        }
        try {
            // The value must be a JSON object string: {"a":1} is stored and returned, while an
            // empty string or an array fails with wallet-999 and nothing is stored.
            JSONObject jsonObject = new JSONObject(value);
            mACache.putJsonObject(key, jsonObject);
            callback.onSuccess(jsonObject);
        } catch (JSONException e) {
            callback.onFailed(new RequestError("wallet-999", "jsonexception"), null, null);
        }
    }
}
