/*
 * Turns a "_createWebView" request into a WebViewConfig and hands it, together with the caller's
 * callback, to the page's WebViewEventListener. onReceiveUri first decodes the url. It then
 * derives header visibility, the menu and title-centering flags, a request code and a title-update
 * flag from query parameters, each with its own default. Without a source context the request
 * fails through the callback. Without a listener nothing further happens and the callback is not
 * called.
 */
package com.torderel.iboxpaywebview.urihandler;

import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.torderel.commonlib.logger.Log;
import com.torderel.iboxpaywebview.TorderelWebViewActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import com.torderel.wallet.kits.core.JsCallback2;
import com.torderel.wallet.kits.core.JsRequestBuilder;
import com.torderel.wallet.kits.core.RequestError;
import com.torderel.wallet.kits.webview.WebViewEventListener;
import com.torderel.wallet.kits.utils.StringUtils2;
import com.torderel.wallet.kits.core.UriHandler;
import com.torderel.wallet.kits.webview.WebViewConfig;

public class CreateWebViewHandler extends UriHandler {

    private static final String IS_NEED_UPDATE_TITLE_BY_WEBVIEW = "is_need_update_title_by_webview";
    private static final String MODULE_NAME = "_createWebView";

    public CreateWebViewHandler(Application activityId) {
        super(activityId);
        // The same Application is also handed to TorderelWebViewActivity.initialize when this
        // handler is constructed.
        TorderelWebViewActivity.initialize(activityId);
    }

    /**
     * The menu is shown by default: an empty value, or "true" in any case, gives true, so only
     * another value such as "false" hides it.
     */
    private boolean checkShowTitleBarMenu(JsRequestBuilder request) {
        String s = request.getQueryParameter(TITLEBAR_MENU);
        return StringUtils2.isEmpty(s) || "true".equalsIgnoreCase(s);
    }

    /**
     * Centering is off by default and turns on only for "true", compared ignoring case.
     */
    private boolean checkTitleBarTextCenter(JsRequestBuilder request) {
        String s = request.getQueryParameter(TITLEBAR_TEXT_CENTER);
        return !StringUtils2.isEmpty(s) && "true".equalsIgnoreCase(s);
    }


    @Override
    public void onReceiveUri(JsRequestBuilder request, JsCallback2 callback) {

        String url = getNotNullParameter(request, "url");
        try {
            // The url parameter arrives percent-encoded, and decoding also turns '+' into a space.
            // UTF-8 is a charset every Java platform must support, so the catch only logs.
            url = URLDecoder.decode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Log.INSTANCE.error(e, e.getMessage());
        }

        // This is checked after decoding, so a url that decodes to an empty string is rejected
        // with wallet-00.
        if (StringUtils2.isEmpty(url)) {
            throw new RequestError("wallet-00", "url is null");
        }

        // 标题
        String title = request.getQueryParameter("title");
        // 页头是否要显示
        int webviewHead;
        // An explicit webviewHead parameter wins. Otherwise the url's own _webviewHead_ query
        // value decides, and only "0" hides the header: a url with _webviewHead_=0 gives 0, while
        // one without it gives 1.
        if (StringUtils2.isEmpty(request.getQueryParameter("webviewHead"))) {
            String webviewHeadStr = Uri.parse(url).getQueryParameter("_webviewHead_");
            webviewHead = TextUtils.equals("0", webviewHeadStr) ? 0 : 1;
        } else {
            // The value is cast to int, so it must arrive as a number. 1 shows the header, and any
            // other value hides it through the 1 == webviewHead argument below.
            webviewHead = (int) request.getParamOrDefault("webviewHead", 1);
        }

        // 是否显示头部菜单(有的页面不显示弹出菜单)
        boolean showTitleBarMenu = checkShowTitleBarMenu(request);
        // 标题文字是否居中显示
        boolean titleBarTextCenter = checkTitleBarTextCenter(request);

        //设置requestCode
        String requestCodeStr = request.getQueryParameter(CreateWebViewHandler.KEY_REQUEST_CODE);
        // -1000 marks an absent request code. "42" gives 42, while a non-numeric string makes
        // Integer.parseInt throw NumberFormatException.
        int requestCode = TextUtils.isEmpty(requestCodeStr) ? -1000 : Integer.parseInt(requestCodeStr);

        // 是否需要根据webview的title更新IBoxpayWebViewActivity里的title
        String needUpdateTitleStr = request.getQueryParameter(IS_NEED_UPDATE_TITLE_BY_WEBVIEW);
        // An empty value means true. Otherwise only the exact, case-sensitive "true" enables title
        // updates, so "TRUE" gives false.
        boolean needUpdateTitle = (TextUtils.isEmpty(needUpdateTitleStr) ? true : TextUtils.equals(needUpdateTitleStr, "true"));

        Context source = request.getSourceContext();
        if (source == null) {
            // This fails with an empty error code through the callback instead of throwing.
            callback.onFailed(new RequestError("", "call source is null,please call UriWraper.from(String,Activity)"), null, null);
            return;
        }
        WebViewConfig config = new WebViewConfig(
                source
                , title, url
                , 1 == webviewHead
                , false
                , showTitleBarMenu, titleBarTextCenter, needUpdateTitle, requestCode
                , null
        );
        WebViewEventListener listener = request.getEventListener();
        // With no listener the config is dropped and the callback is never invoked.
        if (listener != null) {
            listener.onCreateWebView(callback, config);
        }
    }

    @Override
    public String initModuleName() {
        return MODULE_NAME;
    }

    @Override
    public void onResponsed() {
    }


    public final static String KEY_REQUEST_CODE = "requestCode";

    public final static String TITLEBAR_MENU = "titlebarmenu";
    public final static String TITLEBAR_TEXT_CENTER = "titlebartextcenter";
}
