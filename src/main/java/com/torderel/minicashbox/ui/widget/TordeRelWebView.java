/*
 * Extends WebView with a JavaScript-enabled setup and custom handling of navigation, file picking
 * and full-screen video. Navigation goes through the inner WebViewClient subclass. It passes web
 * and file URLs to WebView, hands tel, Alipay and WeChat links to other apps, and intercepts the
 * pay and exit schemes. A pay URL's query is read into a map and sent back to the page as a call
 * to _inject_pay, and an exit URL asks the page's JS bridge to exit. Shared state: mBackBtnPressed
 * is set on load errors and exit, and is cleared when any non-error page starts; canGoBack
 * consults it. File inputs store the web callback, ask the injected ImageChooser, and
 * mPhotoChoiceListener answers whichever callback is pending.
 */
package com.torderel.minicashbox.ui.widget;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.google.gson.Gson;
import com.torderel.commonlib.cache.ACache;
import com.torderel.commonlib.logger.Log;
import com.torderel.minicashbox.R;
import com.torderel.minicashbox.utils.AlertUtil;
import com.torderel.minicashbox.utils.BitmapUtil;
import com.torderel.minicashbox.utils.CommonUtil;
import com.torderel.minicashbox.utils.Consts;
import com.torderel.minicashbox.utils.StringUtil;
import com.torderel.minicashbox.webview.ITitlebar;
import com.torderel.minicashbox.webview.IWebView;
import com.torderel.openplatform.util.Util;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

import com.torderel.wallet.kits.core.modules.PhotoChoiceType;
import com.torderel.wallet.kits.core.modules.ImageChooser;
import com.torderel.wallet.kits.webview.PermissionHelper;
import com.torderel.wallet.kits.core.modules.ImageChooserListener;
import com.torderel.wallet.kits.webview.VideoCallBack;
import com.torderel.wallet.kits.webview.SslErrorListener;

/**
 * 定义一个 ibox 的加强版 WebView
 */
public class TordeRelWebView extends WebView implements View.OnTouchListener, IWebView {
    // 协议入口
    private static final String PROTOCAL_PAY = "opencashboxapp://cashboxapppay";
    // 协议出口
    private static final String PROTOCAL_EXIT = "opencashboxapp://exitparterwap";
    // js注入地址
    private static final String INJECT_PAY_METHOD = "_inject_pay";

    /**
     * Local page shown in place of a failed load, and also loaded when loadUrl gets a URL that
     * fails StringUtil.checkString.
     */
    private static final String ERROR_URL = "file:///android_asset/ErrorPage/net_error.html";

    /**
     * Progress dialog built on each page start unless mHideDialog is set; dismissed on the next
     * start, on finish or on error.
     */
    private Dialog mLoadView;
    // 是否隐藏原生loadView
    private Boolean mHideDialog;
    //外部可调用接口
    private PageLoadListener mPageLoadListener;
    //控制标题栏
    private TitleBar mTitleBar;
    //视频全屏容器
    private View mTargetView;

    /**
     * Context passed to the constructor; intents, dialogs and toasts use it, and several paths
     * cast it to Activity.
     */
    private Context mActivity;
    private WebChromClient mWebChromeClient;

    //图片选择回调
    public ValueCallback<Uri> mImageChooserCallback;
    /**
     * Set by onShowFileChooser; mPhotoChoiceListener and receiveNullValue answer it before
     * mImageChooserCallback.
     */
    public ValueCallback<Uri[]> mFilePathCallback;
    public VideoCallBack mVideoCallBack;
    // SSl 证书错误回调
    private SslErrorListener mHandleSslError;
    //记录当前url
    private String mCurrentUrl;

    //图片选择器
    private ImageChooser mImageChooser;


    public TordeRelWebView(Context activity) {
        this(activity, null);
    }

    public TordeRelWebView(Context activity, AttributeSet attributeSet) {
        super(getFixedContext(activity), attributeSet);
        this.mActivity = activity;
        TypedArray a = activity.obtainStyledAttributes(attributeSet,
                R.styleable.TordeRelWebView);
        // Reads the first attribute of the TordeRelWebView styleable; the default of false means
        // the loading dialog is shown.
        mHideDialog = a.getBoolean(0, false);
        a.recycle();

        mWebChromeClient = new WebChromClient();


        setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        getSettings().setLoadsImagesAutomatically(true);

        WebSettings webSettings = getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setSaveFormData(true);
        webSettings.setSavePassword(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        // Every load bypasses the HTTP cache and goes to the network.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setGeolocationEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        webSettings.setLoadsImagesAutomatically(true);
        // Lets HTTPS pages load some insecure sub-resources, following WebView's compatibility
        // rules.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        setOnTouchListener((View v, MotionEvent event) -> {
            requestFocus();
            return false;
        });
        setWebChromeClient(mWebChromeClient);
        setWebViewClient(new TordeRelWebViewClient());
        //不通过webview下载文件
        setDownloadListener(((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            // Downloads are handed to whatever app handles ACTION_VIEW for the URL; if none
            // exists, startActivity throws, and the error is logged and a toast shown.
            try {
                final Uri uri = Uri.parse(url);
                final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                getActivity().startActivity(intent);
            } catch (Exception e) {
                Log.INSTANCE.error(e, e.getMessage());
                AlertUtil.showToast(getActivity(), R.string.cannot_download_file);
            }
        }));

        // 全屏播放视频的容器
        mTargetView = getRootView().findViewById(R.id.fl_video_content);

        setOnTouchListener(this);
        setOnLongClickListener(mLongClickListener);
    }

    private static Context getFixedContext(Context context) {
        return context;
    }

    @Override
    public boolean drawChild(Canvas canvas, View child, long drawingTime) {
        final boolean inv = super.drawChild(canvas, child, drawingTime);
        if (Consts.DEBUG) {
            canvas.save();
            Paint paint = new Paint();
            paint.setColor(0x7fff0000);
            paint.setTextSize(24.f);
            paint.setAntiAlias(true);
            canvas.restore();
        }
        return inv;
    }

    /**
     * Returns the constructor's context, which need not be an Activity.
     */
    private Context getActivity() {
        return this.mActivity;
    }

    /**
     * Routes every navigation; its fields persist across calls, so the double-tap check compares
     * against the previous accepted URL.
     */
    public class TordeRelWebViewClient extends WebViewClient {
        //临时记录 mUrl
        private String mUrl;

        // 两次跳转的最短间隔(ms)
        private static final int TWO_CLICK_TIME = 300;
        // 上次跳转的记录时间
        private long mBackClickRecordTime;

        // 重新定向 url
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // 避免快速重复跳转同一页面
            boolean checkDoubleClick;
            // The timestamp is refreshed on every call, even blocked ones. With a last call at
            // 1000 ms and this one at 1200 ms, 200 < 300 makes checkDoubleClick true.
            checkDoubleClick = (SystemClock.elapsedRealtime() - mBackClickRecordTime) < TWO_CLICK_TIME;
            mBackClickRecordTime = SystemClock.elapsedRealtime();

            // Only a repeat of the last accepted URL inside the window is swallowed; a different
            // URL still proceeds.
            if (TextUtils.equals(this.mUrl, url) && checkDoubleClick) {     // 拦截掉连续快速点击同一按钮的操作
                return true;
            }

            // An empty URL is left to WebView and is not recorded in mUrl.
            if (TextUtils.isEmpty(url))
                return false;

            Log.INSTANCE.debug("webView 目标跳转地址 : " + url);
            this.mUrl = url;

            final Context activity = getActivity();

            // "http" also matches "https"; returning false lets WebView load these pages itself.
            if (url.startsWith("http") || url.startsWith("file")) {
                super.shouldOverrideUrlLoading(view, url);
                return false;
            }

            //协议入口
            if (Util.checkString(url) && (url.startsWith(PROTOCAL_PAY) || url.startsWith(PROTOCAL_EXIT))) {
                // Both scheme constants are 30 characters long, so cutting the URL at
                // PROTOCAL_PAY's length yields the whole prefix for either scheme.
                final String protocal_pay = url.substring(0, PROTOCAL_PAY.length());
                if (PROTOCAL_PAY.equalsIgnoreCase(protocal_pay)) {
                    // The pay scheme carries order data in its query; checkPayParam turns it into
                    // a JS call, and nothing is loaded.
                    checkPayParam(Uri.parse(url));
                    return true;
                } else if (PROTOCAL_EXIT.equalsIgnoreCase(protocal_pay)) {
                    //协议退出
                    exitActivity();
                    return true;
                } else {
                    super.shouldOverrideUrlLoading(view, url);
                    return false;
                }
            }

            //调取系统电话
            if (url.startsWith("tel")) {
                try {
                    final Uri uri = Uri.parse(url);
                    final Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                    activity.startActivity(intent);
                } catch (final Throwable e) {
                    Log.INSTANCE.error(e, e.getMessage());
                }
                return true;
            }

            // Alipay
            if (url.startsWith("alipay")) {
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (final Exception e) {
                    Toast.makeText(activity, R.string.kits_navigate_error_alipay, Toast.LENGTH_SHORT).show();
                    Log.INSTANCE.error(e, e.getMessage());
                }
                return true;
            }

            //微信
            if (url.startsWith("weixin://")) {
                try {
                    final Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    activity.startActivity(intent);
                } catch (final Throwable e) {
                    Toast.makeText(activity, R.string.kits_navigate_error_wechat, Toast.LENGTH_SHORT).show();
                    Log.INSTANCE.error(e, e.getMessage());
                }
                return true;
            }

            // Any other scheme is reloaded by hand, with a Referer header taken from the
            // "WeChatReferName" cache when one is stored; returning true stops WebView from also
            // loading it.
            final Map<String, String> extraHeaders = new HashMap<>();
            final ACache cache = ACache.get(activity, "WeChatReferName");
            final String wechatRefer = cache.getAsString("WeChatRefer");
            if (!TextUtils.isEmpty(wechatRefer)) {
                extraHeaders.put("Referer", wechatRefer);
            }
            view.loadUrl(url, extraHeaders);

            return true;
        }

        @Override
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // Converts the request form to its URL so both overloads share one path.
            String url = request.getUrl().toString();
            return this.shouldInterceptRequest(view, url);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Dismisses only while the context is a live Activity; a failing dismiss is logged
            // rather than thrown.
            if (mLoadView != null && mLoadView.isShowing()) {
                Context activity = getActivity();
                if (activity instanceof Activity && !((Activity) activity).isFinishing()) {
                    try {
                        mLoadView.dismiss();
                    } catch (Exception e) {
                        Log.INSTANCE.error(e, e.getMessage());
                    }
                }
            }
            if (mPageLoadListener != null) {
                // Listeners get null instead of the view when the client is attached to another
                // WebView.
                if (view instanceof TordeRelWebView) {
                    mPageLoadListener.onPageFinished((TordeRelWebView) view, url);
                } else {
                    Log.INSTANCE.debug("getView is not a TordeRelWebView" + view.getClass().toString());
                    mPageLoadListener.onPageFinished(null, url);
                }
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if (mLoadView != null && mLoadView.isShowing()) {
                if (!((Activity) getActivity()).isFinishing()) {
                    mLoadView.dismiss();
                }
            }
            // Recorded for getCurrentWebUrl, including when the error page starts.
            mCurrentUrl = url;
            // Starting any page except the error page re-enables back navigation through
            // canGoBack.
            if (!ERROR_URL.equals(url)) {
                mBackBtnPressed = false;
            }
            if (!mHideDialog) {
                mLoadView = AlertUtil.buildProgressDialog(getActivity(), true);
            }
            if (mPageLoadListener != null) {
                if (view instanceof TordeRelWebView) {
                    mPageLoadListener.onPageStarted((TordeRelWebView) view, url, favicon);
                } else {
                    Log.INSTANCE.debug("getView is not a TordeRelWebView");
                    mPageLoadListener.onPageStarted(null, url, favicon);
                }
            }
        }


        @Override
        public void onReceivedError(WebView view, int errorCode, String description,
                                    String failingUrl) {
            // Bundles the error details into one JSON log line.
            JSONObject json = new JSONObject();
            try {
                json.put("errorCode", errorCode);
                json.put("description", description);
                json.put("failingUrl", failingUrl);
                Log.INSTANCE.debug(json.toString());
            } catch (JSONException e) {
                Log.INSTANCE.error(e, e.getMessage());
            }

            // The toast appears only while the app is in the foreground.
            if (!CommonUtil.isBackground(view.getContext())) {
                Toast.makeText(getActivity(), "网页加载出错！", Toast.LENGTH_LONG).show();
            }
            if (mLoadView != null && mLoadView.isShowing()) {
                if (!((Activity) getActivity()).isFinishing()) {
                    mLoadView.dismiss();
                }
            }
            // canGoBack reports false while the error page is up.
            mBackBtnPressed = true;

            // Stops the failed load and clears its content before showing the error page; that
            // page's onPageStarted leaves mBackBtnPressed set.
            view.stopLoading();
            view.clearView();
            view.loadUrl(ERROR_URL);
        }

        @Override
        public void onReceivedSslError(final WebView view, final SslErrorHandler handler,
                                       final SslError error) {
            // Without a registered listener every certificate error cancels the load; the error is
            // logged either way.
            if (mHandleSslError != null) {
                mHandleSslError.onSslError(view, handler, error);
            } else {
                handler.cancel();
            }
            Log.INSTANCE.error("SSL error");
        }
    }

    /**
     * Holds the full-screen video state and the title bar visibility that existed before full
     * screen started, so onHideCustomView can restore both.
     */
    public class WebChromClient extends WebChromeClient {
        //title
        private boolean mHasTitleBar;

        //播放视频全屏
        private View mCustomView;
        private CustomViewCallback mCustomViewCallback;

        /**
         * 关闭视频全屏
         */
        public boolean onCloseVideoPlaying() {
            // Reports whether full-screen video was active and closes it, so a caller can consume
            // a back press with it.
            if (mCustomViewCallback == null) {
                return false;
            }
            onHideCustomView();
            return true;
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            Log.INSTANCE.debug(consoleMessage.sourceId() + " Consele Message:"
                    + consoleMessage.lineNumber() + ":"
                    + consoleMessage.message());
            return super.onConsoleMessage(consoleMessage);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin,
                                                       final GeolocationPermissions.Callback callback) {
            final Context activity = getActivity();
            // With no live Activity, location access is refused without a prompt; the last
            // argument false means the answer is not remembered.
            if (!(activity instanceof Activity) || ((Activity) activity).isFinishing()) {
                callback.invoke(origin, false, false);
                return;
            }
            // Allow, deny and cancel each invoke the callback, so the page always gets an answer.
            new AlertDialog.Builder(activity)
                    .setMessage(origin + " 请求获取您的位置信息")
                    .setPositiveButton("允许", (dialog, which) -> callback.invoke(origin, true, false))
                    .setNegativeButton("拒绝", (dialog, which) -> callback.invoke(origin, false, false))
                    .setOnCancelListener(dialog -> callback.invoke(origin, false, false))
                    .show();
        }

        @Override
        public void onHideCustomView() {
            // Tells WebView the custom view is gone, puts this view back into the parent the video
            // occupied, then restores the saved title bar visibility.
            if (mCustomView != null) {
                if (mCustomViewCallback != null) {
                    mCustomViewCallback.onCustomViewHidden();
                    mCustomViewCallback = null;
                }
                final ViewGroup parent = (ViewGroup) mCustomView.getParent();
                parent.removeView(mCustomView);
                parent.addView(TordeRelWebView.this);
                mCustomView = null;
                if (getActivity() instanceof ITitlebar) {
                    ((ITitlebar) getActivity()).setTitleBarVisible(mHasTitleBar);
                }
            }
        }

        @Override
        public void onPermissionRequest(PermissionRequest request) {
            // Permission requests are delegated whole to PermissionHelper with this view's
            // context.
            PermissionHelper.requestPermission(TordeRelWebView.this.getContext(), request);
        }

        @Override
        public void onReceivedTitle(WebView webView, String title) {
            super.onReceivedTitle(webView, title);
            // A page title fills the bar only when it is empty, so a title set by loadData or the
            // host is kept.
            if (mTitleBar != null && TextUtils.isEmpty(mTitleBar.getTitle())) {
                mTitleBar.setTitle(title);
            }
        }

        /**
         * 播放视频全屏
         */
        @Override
        public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
            // A request arriving while a video is already full screen ends that session and shows
            // nothing new.
            if (mCustomViewCallback != null) {
                mCustomViewCallback.onCustomViewHidden();
                mCustomViewCallback = null;
                return;
            }
            if (getActivity() instanceof ITitlebar) {
                final ITitlebar titlebar = (ITitlebar) getActivity();
                // Saves the current visibility so onHideCustomView can restore it after hiding the
                // bar.
                mHasTitleBar = titlebar.hasTitleBar();
                titlebar.setTitleBarVisible(false);
            }
            // Swaps this WebView out of its parent and places the video view in the same parent.
            final ViewGroup parent = (ViewGroup) TordeRelWebView.this.getParent();
            parent.removeView(TordeRelWebView.this);
            parent.addView(view);
            mCustomView = view;
            mCustomViewCallback = callback;
        }

        /**
         * 浏览文件选定
         */
        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            // These overloads carry no @Override; each stores the single-Uri callback and starts
            // the same chooser.
            mImageChooserCallback = uploadMsg;
            chooseFile();
        }

        public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
            mImageChooserCallback = uploadMsg;
            chooseFile();
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            mImageChooserCallback = uploadMsg;
            chooseFile();
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                         WebChromeClient.FileChooserParams fileChooserParams) {
            boolean canCaptureVideo = false;
            final String[] acceptTypes = fileChooserParams.getAcceptTypes();
            if (acceptTypes != null && acceptTypes.length > 0) {
                for (String acceptType : acceptTypes) {
                    if (acceptType.contains("video")) {
                        canCaptureVideo = true;
                        break;
                    }
                }
            }
            if (canCaptureVideo) {
                // 不支持视频选择
                return false;
            }
            mFilePathCallback = filePathCallback;
            chooseFile();
            return true;
        }

        private void chooseFile() {
            // Needs an enabled SD card and a chooser supplied through setImageChooser; without a
            // card the user gets a toast.
            if (CommonUtil.checkSdCardEnable()) {
                if (mImageChooser != null) {
                    mImageChooser.choose(mPhotoChoiceListener, false, PhotoChoiceType.CHOICE_MENU);//单张照片
                }
            } else {
                AlertUtil.showToast(getActivity(), R.string.sdcard_is_disabled);
            }
        }
    }

    /**
     * Returning false leaves the long press unconsumed, so WebView's default long-press handling
     * still runs.
     */
    View.OnLongClickListener mLongClickListener = (final View v) -> {
        Log.INSTANCE.debug("DemoWebView", "DemoWebView-onLongClick()");
        return false;
    };

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Not consuming touches keeps WebView scrolling and tapping normally.
        return false;
    }

    @Override
    public boolean canGoBack() {
        // Combines WebView's history with mBackBtnPressed, so back is unavailable after a load
        // error or an exit request.
        return super.canGoBack() && !mBackBtnPressed;
    }

    // 处理当前页面不存在时显示的页面
    private boolean mBackBtnPressed = false;

    /**
     * Exiting is done by the page's JS bridge; the flag keeps canGoBack false until another
     * non-error page starts.
     */
    private void exitActivity() {
        mBackBtnPressed = true;
        this.loadUrl("javascript:window[\"__JSBridge__\"].require(\"exit\",\"{}\")");
    }

    /**
     * Splits the raw query on '&' and takes each name up to '=' or the segment end. For
     * "a=1&b&c=%20x" it yields [a, b, c] in order, with repeated names collapsed and names
     * decoded.
     */
    private Set<String> getQueryParameterNames(Uri uri) {
        String query = uri.getEncodedQuery();
        if (query == null) {
            return Collections.emptySet();
        } else {
            LinkedHashSet names = new LinkedHashSet();
            int start = 0;

            do {
                int next = query.indexOf('&', start);
                int end = next != -1 ? next : query.length();
                int separator = query.indexOf('=', start);
                // A segment with no '=' before the next '&' (or before the end of the query) is
                // treated as a name with no value.
                if (separator > end || separator == -1) {
                    separator = end;
                }

                names.add(Uri.decode(query.substring(start, separator)));
                start = end + 1;
            } while (start < query.length());

            return Collections.unmodifiableSet(names);
        }
    }


    /**
     * Without a listener every SSL error cancels the load.
     */
    public void setHandleSslError(SslErrorListener listener) {
        mHandleSslError = listener;
    }

    /**
     * 检查协议中的各个参数
     * 加载页面
     *
     * @param uri
     */
    private void checkPayParam(Uri uri) {
        //======================================附加参数
        final Set<String> queryParNames = getQueryParameterNames(uri);

        // Holds each name's first value as returned by getQueryParameter; names with a null value
        // are skipped.
        final Map<String, String> attachMap = new ConcurrentHashMap<>();
        for (final String key : queryParNames) {
            final String value = uri.getQueryParameter(key);
            if (value != null) {
                attachMap.put(key, value);
            }
        }

        //=====================================
        String callbackUrl = uri.getQueryParameter("returnUrl");
        // "callbackUrl" is the fallback when "returnUrl" fails the check.
        if (!StringUtil.checkString(callbackUrl)) {
            callbackUrl = uri.getQueryParameter("callbackUrl");
        }
        try {
            if (StringUtil.checkString(callbackUrl)) {
                // getQueryParameter has already decoded the value once; this decodes it again. A
                // malformed escape throws IllegalArgumentException, which is logged, and the value
                // is left as it was.
                callbackUrl = URLDecoder.decode(callbackUrl, "UTF-8");
            }
        } catch (final UnsupportedEncodingException | IllegalArgumentException e) {
            Log.INSTANCE.error(e, e.getMessage());
        }

        // "outTradeNo" is read when "orderNo" fails the check.
        String outerTradeNo = uri.getQueryParameter("orderNo");
        if (!StringUtil.checkString(outerTradeNo)) {
            outerTradeNo = uri.getQueryParameter("outTradeNo");
        }

        final String amount = uri.getQueryParameter("orderAmount");

        //=================================
        Log.INSTANCE.debug("uri=" + uri.toString());
        Log.INSTANCE.debug("attachMap:", attachMap);

        final Context activity = getActivity();

        // Without both an order number and an amount, the user gets a toast and the exit bridge
        // call runs instead of a payment.
        if (!Util.checkString(outerTradeNo) || !Util.checkString(amount)) {
            AlertUtil.showToast(activity, R.string.parter_loginparam_lost);
            exitActivity();
            return;
        }
        this.startTrading(amount, outerTradeNo, callbackUrl, attachMap);
    }

    /**
     * 调用js执行协议:开始交易
     *
     * @param amount
     * @param outerTradeNo
     * @param callbackUrl
     * @param attachMap
     */
    private void startTrading(final String amount, final String outerTradeNo,
                              final String callbackUrl, final Map<String, String> attachMap) {
        // Adds normalized keys beside the raw query keys. With orderNo=42&orderAmount=9.9 the map
        // holds orderNo, orderAmount, outTradeNo=42 and amount=9.9.
        if (StringUtil.checkString(outerTradeNo)) {
            attachMap.put("outTradeNo", outerTradeNo);
        }

        if (StringUtil.checkString(amount)) {
            attachMap.put("amount", amount);
        }

        if (StringUtil.checkString(callbackUrl)) {
            attachMap.put("callbackUrl", callbackUrl);
        }

        final Gson gson = new Gson();
        // The map becomes a JSON object literal placed in the script, such as
        // _inject_pay(JSON.stringify({"amount":"9.9",…})), so the page function receives a string;
        // key order follows the ConcurrentHashMap and is not fixed.
        final String attachs = gson.toJson(attachMap);
        final String pay = INJECT_PAY_METHOD + "(JSON.stringify(" + attachs + "))";
        final String jsPay = "javascript:" + pay;
        loadUrl(jsPay);
    }

    @Override
    public void destroy() {
        // Hides the view at once and runs WebView's own destroy later on the UI queue.
        getSettings().setBuiltInZoomControls(true);
        setVisibility(View.GONE);
        long delayTime = ViewConfiguration.getZoomControlsTimeout();
        // A zoom-controls timeout above 10000 ms or not positive is replaced by 1000 ms; a timeout
        // of 3000 ms is used unchanged.
        if (delayTime > 10000 || delayTime <= 0) {
            delayTime = 1000;
        }
        this.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    TordeRelWebView.super.destroy();
                } catch (Exception e) {
                    Log.INSTANCE.error(e, e.getMessage());
                }
            }
        }, delayTime);
    }

    /**
     * Answers the file input callback stored by the chrome client once the chooser finishes.
     */
    private ImageChooserListener mPhotoChoiceListener = new ImageChooserListener() {
        @Override
        public void cancel() {
            receiveNullValue();
        }

        @Override
        public void failed() {
            // After a failure, focus returns to this view before the pending callback is answered
            // with null.
            TordeRelWebView.this.requestFocus();
            receiveNullValue();
        }

        @Override
        public void success(String path) {
            Uri uri;
            try {
                //图片压缩，不压缩会OOM
                uri = Uri.fromFile(BitmapUtil.zipImageFileToFile(new File(path), 640, 360));
                // The multi-file callback takes priority; the legacy single-Uri callback is
                // cleared after use.
                if (mFilePathCallback != null) {
                    mFilePathCallback.onReceiveValue(new Uri[]{uri});
                } else if (mImageChooserCallback != null) {
                    mImageChooserCallback.onReceiveValue(uri);
                    mImageChooserCallback = null;
                }
            } catch (Exception e) {
                receiveNullValue();
            }
        }
    };

    /**
     * Answering null releases the page's pending file input; only one callback is answered, with
     * the multi-file one first.
     */
    private void receiveNullValue() {
        if (mFilePathCallback != null) {
            mFilePathCallback.onReceiveValue(null);
            mFilePathCallback = null;
        } else if (mImageChooserCallback != null) {
            mImageChooserCallback.onReceiveValue(null);
            mImageChooserCallback = null;
        }
    }

    /**
     * Receives start and finish events for every page, including the error page.
     */
    public void setPageLoadListener(PageLoadListener listener) {
        this.mPageLoadListener = listener;
    }

    /**
     * URL from the most recent onPageStarted; null before any page has started.
     */
    @Override
    public String getCurrentWebUrl() {
        return mCurrentUrl;
    }

    /**
     * 加载webview
     */
    @Override
    public void loadUrl(String url) {
        // Routes through the two-argument override, so javascript: calls also get the empty-URL
        // check and a header map.
        loadUrl(url, null);
    }

    /**
     * Not an override: shows the text as plain UTF-8 with the title set. The zoom and text-size
     * changes stay on the shared settings for later loads.
     */
    public void loadData(String title, String data) {
        if (mTitleBar != null) {
            mTitleBar.setTitle(title);
        }
        getSettings().setDefaultTextEncodingName("UTF-8");
        getSettings().setSupportZoom(false);
        //字体大小
        getSettings().setTextZoom(130);
        super.loadData(data, "text/plain; charset=UTF-8", null);
    }

    @Override
    public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        String realUrl;
        // A URL that fails StringUtil.checkString, such as null or empty, loads the error page
        // instead.
        if (StringUtil.checkString(url)) {
            realUrl = url;
        } else {
            realUrl = ERROR_URL;
        }
        // A null header map becomes empty before it reaches WebView.
        if (additionalHttpHeaders == null)
            additionalHttpHeaders = new HashMap<>();
        super.loadUrl(realUrl, additionalHttpHeaders);
    }

    public void setImageChooser(ImageChooser imageChooser) {
        this.mImageChooser = imageChooser;
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Both callbacks receive null as the view when the client reports a WebView of another class.
     */
    public interface PageLoadListener {
        void onPageStarted(TordeRelWebView webView, String url, Bitmap bitmap);

        void onPageFinished(TordeRelWebView webView, String url);
    }

    /**
     * onReceivedTitle fills this bar only while its title is empty, and loadData sets it directly.
     */
    public void setTitleBar(TitleBar titleBar) {
        this.mTitleBar = titleBar;
    }
}
