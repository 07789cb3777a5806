/*
 * Opens the customer service WebView. The redirect URL gets its pageType query parameter set, and
 * then a wallet createWebView request carrying that URL is run through JsBridge for the given
 * activity.
 */
package com.torderel.minicashbox.customer;

import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import com.torderel.wallet.kits.core.JsBridge;
import com.torderel.wallet.kits.core.JsRequestBuilder;
import kotlin.text.StringsKt;

/**
 * 客服入口导航器。
 * <p>
 * 通过 wallet://createWebView 协议打开客服 WebView。
 */
public final class CustomerServiceNavigator {

    @Deprecated
    public static final String WEB_VIEW_CREATE_URI = "wallet://createWebView";

    /**
     * 页面类型字段名。
     */
    @Deprecated
    public static final String PAGE_TYPE_QUERY_KEY = "pageType";

    /**
     * 打开客服页面。
     * <p>
     * 在 redirectUrl 上设置 pageType 参数后，以该 URL 打开 WebView。
     */
    public void openCustomerService(FragmentActivity activity, String redirectUrl, String pageType) {
        // A blank redirectUrl, or a URL that fails to parse, comes back unchanged, and the WebView
        // request is still sent with it.
        String targetUrl = setUrlQuery(redirectUrl, PAGE_TYPE_QUERY_KEY, pageType);

        JsRequestBuilder jsRequest = JsRequestBuilder.build(WEB_VIEW_CREATE_URI, activity);
        jsRequest.addParam("url", targetUrl);
        JsBridge.execute(jsRequest);
    }

    /**
     * 替换或追加 URL 中的查询参数；解析失败时返回原 URL。
     */
    private String setUrlQuery(String url, String name, String value) {
        if (StringsKt.isBlank(url) || StringsKt.isBlank(name)) {
            return url;
        }
        try {
            Uri uri = Uri.parse(url);
            Uri.Builder builder = uri.buildUpon();
            // The query is cleared and rebuilt, so an existing pageType is replaced where it stood
            // and the other names keep their order. A repeated name keeps only its first value,
            // because getQueryParameter returns the first. Example: ?a=1&pageType=x&a=2 with
            // pageType device becomes ?a=1&pageType=device.
            builder.clearQuery();

            boolean replaced = false;
            for (String queryName : uri.getQueryParameterNames()) {
                if (queryName.equals(name)) {
                    builder.appendQueryParameter(name, value);
                    replaced = true;
                } else {
                    builder.appendQueryParameter(queryName, uri.getQueryParameter(queryName));
                }
            }
            if (!replaced) {
                builder.appendQueryParameter(name, value);
            }
            return builder.build().toString();
        } catch (Throwable e) {
            return url;
        }
    }
}
