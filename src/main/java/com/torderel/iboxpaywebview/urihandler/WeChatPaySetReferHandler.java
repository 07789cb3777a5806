/*
 * Saves the refer query parameter of a WeChatPaySetRefer bridge request into an ACache named
 * WeChatReferName under the key WeChatRefer. Other code can read it back through the public name
 * and key constants. The callback is never called, so the JS side gets no reply.
 */
package com.torderel.iboxpaywebview.urihandler;

import android.app.Application;

import com.torderel.commonlib.cache.ACache;

import com.torderel.wallet.kits.core.UriHandler;
import com.torderel.wallet.kits.core.JsCallback2;
import com.torderel.wallet.kits.core.JsRequestBuilder;

/**
 * 微信sdk下单时设置refer
 * <p>
 * WeChatPaySetRefer
 * <p>
 * [input]:
 * <p>
 * Name-------------类型----------描述
 * <p>
 * refer			String			修改值
 */
public final class WeChatPaySetReferHandler extends UriHandler {

    public static final String MODULE_NAME = "WeChatPaySetRefer";
    public static final String PARAMS_REFER = "refer";

    public static final String CACHE_NAME_WECHAT_REFER = "WeChatReferName";
    public static final String CACHE_KEY_WECHAT_REFER = "WeChatRefer";


    public WeChatPaySetReferHandler(Application application) {
        super(application);
    }

    /**
     * 接收uri
     */
    @Override
    public void onReceiveUri(JsRequestBuilder uri, JsCallback2 result) {
        // A null request is ignored without any reply.
        if (uri == null) {
            return;
        }
        String referStr = uri.getQueryParameter(PARAMS_REFER);
        // The cache is opened on the application context, so the stored value does not depend on
        // the calling activity.
        ACache cache = ACache.Companion.get(uri.getSourceContext().getApplicationContext(), CACHE_NAME_WECHAT_REFER);
        cache.putString(CACHE_KEY_WECHAT_REFER, referStr);
    }

    @Override
    public void onResponsed() {

    }

    @Override
    public String initModuleName() {
        return MODULE_NAME;
    }

}
