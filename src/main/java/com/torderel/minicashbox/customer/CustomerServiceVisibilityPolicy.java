/*
 * Decides whether the customer service floating button is hidden for an activity. hiddenReason
 * checks, in order: finishing or destroyed state, a fixed list of activity class names, and
 * whether the url_key of a TorderelWebViewActivity contains a stored path. The first match returns
 * a reason string, and no match returns null. The stored paths come only from updateRedirectUrl,
 * so the WebView check never matches until that method receives a non-blank URL.
 */
package com.torderel.minicashbox.customer;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.torderel.iboxpaywebview.TorderelWebViewActivity;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.text.StringsKt;

/**
 * 描述当前 Activity 是否需要隐藏客服悬浮按钮。
 * <p>
 * 规则来源：
 * 1. 正在结束或已销毁的 activity；
 * 2. 固定隐藏 activity：GuideActivity、LoginActivity、BiometricLoginActivity、AdvertiseActivity；
 * 3. 隐藏 WebView：当前页 URL 包含客服页 URL 路径的场景。
 */
public final class CustomerServiceVisibilityPolicy {

    // 类名包含以下任一名称的 Activity 隐藏悬浮按钮
    @Deprecated
    private static final List<String> HIDE_FOR_ACTIVITY_NAMES = Arrays.asList(
            "com.torderel.minicashbox.ui.guide.GuideActivity",// 引导页
            "com.torderel.minicashbox.LoginActivity",// 登录页
            "com.torderel.minicashbox.BiometricLoginActivity",// 生物识别登录页
            "com.torderel.minicashbox.ui.advertise.AdvertiseActivity"// 广告页
    );

    // 额外需要隐藏悬浮按钮的 WebView 地址，当前为空
    @Deprecated
    private static final List<String> HIDE_FOR_WEB_URLS = Collections.emptyList();

    /**
     * 需要隐藏悬浮按钮的 WebView URL 路径集合。
     */
    private final Set<String> hiddenUrlPathSet = new LinkedHashSet<>();

    /**
     * 记录客服页 URL 的路径，当前页 URL 包含这些路径时隐藏悬浮按钮。
     *
     * @param redirectUrl 客服页url
     */
    public void updateRedirectUrl(String redirectUrl) {
        // Clearing first makes each call replace the previous redirect path instead of adding to
        // it. For a redirect URL with path /cs/index and a query string, only /cs/index is stored,
        // so a change in the query does not stop a match.
        hiddenUrlPathSet.clear();
        if (!StringsKt.isBlank(redirectUrl)) {
            hiddenUrlPathSet.add(extractUrlPath(redirectUrl));
        }
        hiddenUrlPathSet.addAll(HIDE_FOR_WEB_URLS);
    }

    /**
     * 命中隐藏规则时返回调试用原因，否则返回 null。
     */
    public String hiddenReason(Activity activity) {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return "activity=" + activity.getClass().getName();
        }
        if (isHiddenActivity(activity)) {
            return "activity=" + activity.getClass().getName();
        }
        if (isHiddenWebView(activity)) {
            return "当前页面为客服 WebView";
        }
        return null;
    }

    private boolean isHiddenActivity(Activity activity) {
        String activityName = activity.getClass().getName();
        for (String hiddenActivityName : HIDE_FOR_ACTIVITY_NAMES) {
            // Uses contains on the full class name rather than equals, so any class name that
            // merely includes a listed name, such as one with a suffix, is hidden too.
            if (activityName.contains(hiddenActivityName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 当前只根据配置的内部路径判断。若当前页 URL 包含任一配置路径则返回 true，表示当前页为客服 WebView。
     */
    private boolean isHiddenWebView(Activity activity) {
        if (!(activity instanceof TorderelWebViewActivity)) {
            return false;
        }
        Intent intent = ((TorderelWebViewActivity) activity).getIntent();
        String rawUrl = intent != null ? intent.getStringExtra("url_key") : null;
        String url = rawUrl != null ? rawUrl : "";
        for (String hiddenUrlPath : hiddenUrlPathSet) {
            // The raw url_key is tested without decoding or unwrapping, so a percent-encoded or
            // url-wrapped copy of the path does not match here.
            if (url.contains(hiddenUrlPath)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 取 URL 的非空路径；取不到时返回原 URL。
     */
    private String extractUrlPath(String url) {
        try {
            String path = Uri.parse(url).getPath();
            // When the URL has no usable path, for example a bare host, the whole URL is stored,
            // and a match then needs the full redirect URL inside url_key.
            return path != null && !StringsKt.isBlank(path) ? path : url;
        } catch (Throwable e) {
            return url;
        }
    }
}
