/*
 * WebView subclass whose constructor sets up JavaScript, storage, zoom, caching and the user
 * agent, and installs its own chrome client, view client and download listener. Those inner
 * classes pass events to optional listener fields filled in by the setters, and skip the call or
 * fall back to default behaviour when a field is null. Navigation is filtered in
 * shouldOverrideUrlLoading: known app schemes and tel, intent, alipay and weixin URLs are handed
 * off outside the view, while http and file URLs load inside it. destroy hides the view and clears
 * two listeners, then runs the real destroy after a delay.
 */
package com.torderel.wallet.kits.webview;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.ConsoleMessage;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.torderel.commonlib.cache.ACache;
import com.torderel.commonlib.logger.Log;
import com.torderel.wallet.kits.R;

import java.util.HashMap;
import java.util.Map;

import com.torderel.wallet.kits.webview.SslErrorListener;
import com.torderel.wallet.kits.utils.DebugUtils;
import com.torderel.wallet.kits.webview.PermissionHelper;
import com.torderel.wallet.kits.webview.FileChooserListener;
import com.torderel.wallet.kits.utils.StringUtils2;

public class TordeRelWebView extends WebView {

    /**
     * Listener fields, each null until its setter is called and checked for null before every use.
     */
    public FileChooserListener fileChooserListener;
    public TitleChangeListener titleChangeListener;
    public ProgressCallback progressCallback;
    public ErrorCallback receivedErrorCallback;
    public SslErrorListener sslErrorCallback;
    public TitleUpdateCallback titleUpdateCallback;
    public SchemeCallback schemeCallback;

    public TordeRelWebView(Context context) {
        this(context, null);
    }

    public TordeRelWebView(Context context, AttributeSet attrs) {
        super(wrapContext(context), attrs);
        ChromeClient mWebChromeClient = new ChromeClient();
        // This switch is static, so it applies to every WebView in the process; it is turned on
        // only when DebugUtils reports the app as debuggable.
        WebView.setWebContentsDebuggingEnabled(DebugUtils.isDebuggable(context));
        setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        WebSettings webSettings = getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setSaveFormData(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        // Loads go to the network instead of the cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);   //不支持LocalStorage，是因为没有打开DOM存储访问权限
        webSettings.setDatabaseEnabled(true);
        webSettings.setDatabasePath("/data/data/" + getContext().getPackageName() + "/databases/");
        webSettings.setGeolocationEnabled(true);
        webSettings.setPluginState((WebSettings.PluginState.ON_DEMAND));
        webSettings.setLoadsImagesAutomatically(true);//设置自动加载图片
        // On success the user agent gains a fixed app suffix ending in the version name, so
        // version 1.2.3 ends it with /1.2.3; if the lookup fails, the suffix ends with a bare
        // slash.
        String userAgent = webSettings.getUserAgentString();
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            webSettings.setUserAgentString(userAgent + "/tordeRelWebView/CashBox_android/" + name);
        } catch (Exception e) {
            webSettings.setUserAgentString(userAgent + "/tordeRelWebView/CashBox_android/");
        }
        // Compatibility mode lets an https page load some http subresources, such as images.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webSettings.setDefaultTextEncodingName("utf-8");
        this.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Taking focus on each touch lets page inputs receive the keyboard; returning
                // false leaves the touch to normal WebView handling.
                requestFocus();
                return false;
            }
        });
        setWebChromeClient(mWebChromeClient);
        setWebViewClient(new ViewClient());
        setDownloadListener(new DownloadListenerImpl());
    }

    @Override
    public void destroy() {
        // Only the file chooser and title change listeners are dropped here; the other listener
        // fields keep their references.
        fileChooserListener = null;
        titleChangeListener = null;
        getSettings().setBuiltInZoomControls(true);
        setVisibility(GONE);
        removeAllViews();
        //延迟到缩放控件超时之后再真正销毁
        long time = ViewConfiguration.getZoomControlsTimeout();
        Log.INSTANCE.debug("timeout:" + time);
        // Keeps the system zoom controls timeout when it lies between 1 ms and 10 s, so 3000 stays
        // 3000, while 0, a negative value or 15000 becomes 1000.
        time = (time > 10 * 1000 || time <= 0) ? 1000 : time;
        postDelayed(new Runnable() {
            @Override
            public void run() {
                // The qualified super call reaches WebView.destroy directly instead of re-entering
                // this override.
                TordeRelWebView.super.destroy();
            }
        }, time);
    }

    public void onPause() {
        super.onPause();
    }

    public void onResume() {
        super.onResume();
    }

    public void setFileChooserListener(FileChooserListener fileChooserListener) {
        this.fileChooserListener = fileChooserListener;
    }

    public void setTitleUpdateCallBack(TitleUpdateCallback titleUpdateCallBack) {
        this.titleUpdateCallback = titleUpdateCallBack;
    }

    public void setSslErrorCallBack(SslErrorListener sslErrorListener) {
        this.sslErrorCallback = sslErrorListener;
    }

    public void setReceivedErrorCallBack(ErrorCallback errCallBack) {
        this.receivedErrorCallback = errCallBack;
    }

    public void setWebViewLoadProgress(ProgressCallback webViewLoadProgress) {
        this.progressCallback = webViewLoadProgress;
    }

    public void setWebViewTitleChangeListener(TitleChangeListener webViewTitleChange) {
        this.titleChangeListener = webViewTitleChange;
    }

    public static Context wrapContext(Context ctx) {
        return ctx;
    }

    public class ChromeClient extends WebChromeClient {

        @Override
        public boolean onShowFileChooser(WebView mWebView, ValueCallback<Uri[]> filePathCallback,
                                         FileChooserParams fileChooserParams) {

            // With no listener the default implementation runs, which opens no chooser and returns
            // false.
            if (fileChooserListener != null) {
                return fileChooserListener.onShowFileChooser(mWebView, filePathCallback, fileChooserParams);
            }
            return super.onShowFileChooser(mWebView, filePathCallback, fileChooserParams);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            Context ctx = getContext();
            // A dialog needs a live activity window, so without one the origin is refused at once.
            if (!(ctx instanceof Activity) || ((Activity) ctx).isFinishing()) {
                // The third argument false means the answer is not remembered, so the page is
                // asked again on its next request.
                callback.invoke(origin, false, false);
                return;
            }
            // Allow, deny and cancelling the dialog each answer the callback, so the request is
            // always answered.
            new AlertDialog.Builder(ctx)
                    .setMessage(origin + " 请求获取您的位置信息")
                    .setPositiveButton("允许", (dialog, which) -> callback.invoke(origin, true, false))
                    .setNegativeButton("拒绝", (dialog, which) -> callback.invoke(origin, false, false))
                    .setOnCancelListener(dialog -> callback.invoke(origin, false, false))
                    .show();
        }


        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            if (progressCallback != null) {
                progressCallback.onProgressChanged2(view, newProgress);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Two title listeners with different tests: this one needs any non-empty title, while
            // the other passes StringUtils2.isValid.
            if (!TextUtils.isEmpty(title) && titleUpdateCallback != null) {
                titleUpdateCallback.onTitleUpdated(title);
            }

            if (titleChangeListener != null && StringUtils2.isValid(title)) {
                titleChangeListener.onTitleChanged(view, title);
            }
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            // Logs source, line and message, then keeps the default return value.
            Log.INSTANCE.debug(consoleMessage.sourceId() + " Consele Message: " + consoleMessage.lineNumber() + ":" + consoleMessage.message());
            return super.onConsoleMessage(consoleMessage);
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void onPermissionRequest(final PermissionRequest request) {
            // Deciding the page's permission request is left to PermissionHelper.
            PermissionHelper.requestPermission(getContext(), request);
        }
    }

    /**
     * 重写WebViewClient，覆盖用户操作的行为
     */
    public class ViewClient extends WebViewClient {

        /**
         * The last navigated URL and the elapsed-realtime time of the last
         * shouldOverrideUrlLoading call, used together to drop quick repeats.
         */
        public String lastUrl;
        public long lastNavTime;

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request,
                                    WebResourceError error) {
            super.onReceivedError(view, request, error);
            if (receivedErrorCallback != null) {
                try {
                    // Exceptions from the listener are caught and logged so they do not escape
                    // into the WebView callback.
                    receivedErrorCallback.onReceivedError2(request, error);
                } catch (Exception e) {
                    Log.INSTANCE.error(e, e.getMessage());
                }
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Without a listener the load is cancelled; the error is logged either way.
            if (sslErrorCallback != null) {
                sslErrorCallback.onSslError(view, handler, error);
            } else {
                handler.cancel();
            }
            Log.INSTANCE.error("SSL error:" + error.toString());
        }


        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            //防重复点击操作
            boolean isFastDoubleClick = (SystemClock.elapsedRealtime() - lastNavTime) < (long) 300;
            // The time is updated on every call, even on swallowed ones, so a run of repeats each
            // under 300 ms apart keeps being swallowed.
            lastNavTime = SystemClock.elapsedRealtime();
            // Same URL at 1000 ms and again at 1200 ms: the second call returns true, so the
            // WebView does nothing.
            if (TextUtils.equals(lastUrl, url) && isFastDoubleClick) {
                return true;
            }
            //空白地址无需处理
            if (TextUtils.isEmpty(url)) {
                // False lets the WebView handle an empty URL itself; lastUrl is not updated.
                return false;
            }
            Log.INSTANCE.debug("webView 目标跳转地址 : " + url);

            lastUrl = url;
            //过滤scheme跳转
            Context ctx = getContext();
            // The prefix tests are tried in the order of the branches below and the first match
            // wins; the http test also matches https.
            boolean isAlipay = url.startsWith("alipay");
            boolean isWechat = url.startsWith("weixin://");
            boolean isTel = url.startsWith("tel");
            boolean isAppScheme = url.startsWith("taobao://") || url.startsWith("openapp.jdmobile://")
                    || url.startsWith("pinduoduo://") || url.startsWith("imeituan://") || url.startsWith("upwallet://");

            if (isAppScheme) {
                try {
                    Log.INSTANCE.debug("跳转app, " + url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    // NEW_TASK is needed because the view's context need not be an activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    ctx.startActivity(intent);
                } catch (Exception e) {
                    Log.INSTANCE.error(e, e.getMessage());
                }
                // Returns true even when no app handles the scheme, so the WebView does not try to
                // load it.
                return true;
            } else if (isTel) {
                try {
                    Uri uri = Uri.parse(url);
                    // ACTION_DIAL only opens the dialer with the number filled in, and needs no
                    // call permission.
                    ctx.startActivity(new Intent(Intent.ACTION_DIAL, uri));
                } catch (Throwable t) {
                    Log.INSTANCE.error(t, t.getMessage());
                }
                return true;
            } else if (url.startsWith("intent://")) {
                try {
                    Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    // Adding BROWSABLE and clearing the component and selector limits the target
                    // to activities that accept browsable links, instead of a component named in
                    // the URL; startActivityIfNeeded skips the start when the current activity
                    // would be the one launched.
                    intent.addCategory("android.intent.category.BROWSABLE");
                    intent.setComponent(null);
                    intent.setSelector(null);
                    ((Activity) ctx).startActivityIfNeeded(intent, -1);
                } catch (Exception e) {
                    Log.INSTANCE.error(e, e.getMessage());
                }
                return true;
            } else if (isAlipay) {
                //跳转支付宝
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    ctx.startActivity(intent);
                } catch (Exception e) {
                    // Shows a short toast when no app can open the URL, in addition to logging.
                    Toast.makeText(ctx, R.string.kits_navigate_error_alipay, Toast.LENGTH_SHORT)
                            .show();
                    Log.INSTANCE.error(e, e.getMessage());
                }
                return true;
            } else if (isWechat) {
                //微信URL处理
                if (schemeCallback != null) {
                    schemeCallback.onSchemeUrl(url);
                }
                return true;
            } else if (url.startsWith("http") || url.startsWith("file")) {
                super.shouldOverrideUrlLoading(webView, url);
                // False lets the WebView load http, https and file URLs itself.
                return false;
            } else {
                // Other schemes load only when the cache holds a stored referer: the URL is loaded
                // with it as the Referer header, and the stored entry is then overwritten with an
                // empty string, so it serves one load.
                Map<String, String> extraHeaders = new HashMap<>();
                ACache mACache = ACache.get(ctx, "WeChatReferName");
                String refer = mACache.getAsString("WeChatRefer");
                if (!TextUtils.isEmpty(refer)) {
                    extraHeaders.put("Referer", refer);
                    webView.loadUrl(url, extraHeaders);
                    mACache.putString("WeChatRefer", "");
                }
                // Returns true on both paths here, so the WebView does not load an unmatched
                // scheme directly.
                return true;
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            if (receivedErrorCallback != null) {
                try {
                    // Older single-error callback, guarded the same way as the request-based one
                    // above.
                    receivedErrorCallback.onLegacyReceivedError(errorCode, description, failingUrl);
                } catch (Exception e) {
                    Log.INSTANCE.error(e, e.getMessage());
                }
            }
        }

    }

    public interface ProgressCallback {
        void onProgressChanged2(WebView view, int newProgress);
    }

    public interface TitleChangeListener {
        void onTitleChanged(WebView view, String title);
    }

    public interface TitleUpdateCallback {
        void onTitleUpdated(String title);
    }

    /**
     * Two methods matching the request-based and the older code-and-description onReceivedError
     * callbacks.
     */
    public interface ErrorCallback {
        @TargetApi(Build.VERSION_CODES.M)
        void onReceivedError2(WebResourceRequest request, WebResourceError error);

        void onLegacyReceivedError(int errorCode, String description, String failingUrl);
    }

    /**
     * 下载请求交给外部应用打开
     */
    public class DownloadListenerImpl implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            // The download URL is handed to whatever app can view it; NEW_TASK is set because the
            // view's context need not be an activity.
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                getContext().startActivity(intent);
            } catch (Exception e) {
                // If no app can open it, the failure is only logged.
                Log.INSTANCE.error(e, e.getMessage());
            }
        }
    }

    public interface SchemeCallback {
        void onSchemeUrl(String schemeUrl);
    }
}
