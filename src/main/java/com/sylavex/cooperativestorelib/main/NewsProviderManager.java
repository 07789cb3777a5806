package com.sylavex.cooperativestorelib.main;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sylavex.cooperativestorelib.main.entity.NewsConfig;
import com.sylavex.cooperativestorelib.main.entity.TaskEntity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Loads the news feed for one screen. On creation it reports the configuration and its tabs and
 * requests the first page of the given category; loadMore requests further pages. A page request
 * is POST {server}list with the page request ({"cid", "loadMode"}) and the latest configuration
 * ("backData"); the reply is the new configuration with the page in "list". Results arrive on the
 * main thread. The screen's hidden web view lends its user agent and follows the screen's life.
 */
public class NewsProviderManager {
    private static final String TAG = "NewsProvider";
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private final WebView webView;
    private final NewsListCallback callback;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<Call> calls = new ArrayList<>();
    private final String userAgent;
    private boolean destroyed;

    public NewsProviderManager(Activity activity, WebView webView, NewsListCallback callback, String configJson, String cid) {
        this.webView = webView;
        this.callback = callback;
        userAgent = webView != null ? webView.getSettings().getUserAgentString() : null;
        NewsConfig config = NewsConfig.transEntity(configJson);
        if (config == null) {
            Log.w(TAG, "no news configuration");
            return;
        }
        // Reported after the screen's onCreate has finished, like the pages that follow.
        main.post(() -> {
            if (!destroyed) {
                callback.onConfigLoaded(config);
                callback.onTabsLoaded(config.tabs);
            }
        });
        loadMore(configJson, NewsConfig.transJson(cid, "start"));
    }

    public void loadMore(String configJson, String requestJson) {
        JsonObject body = JsonParser.parseString(requestJson).getAsJsonObject();
        body.addProperty("backData", configJson);
        Request.Builder request = new Request.Builder().url(FLSManager.getInstance().getServerUrl() + "list")
                .post(RequestBody.create(JSON, body.toString()));
        if (userAgent != null) {
            request.header("User-Agent", userAgent);
        }
        Call call = FLSManager.getInstance().getHttpClient().newCall(request.build());
        synchronized (calls) {
            calls.add(call);
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                finished(c);
                Log.w(TAG, "news list request failed", e);
            }

            @Override
            public void onResponse(Call c, Response response) throws IOException {
                finished(c);
                try (ResponseBody responseBody = response.body()) {
                    String json = responseBody != null ? responseBody.string() : null;
                    NewsConfig page = response.isSuccessful() ? NewsConfig.transEntity(json) : null;
                    if (page == null) {
                        Log.w(TAG, "bad news list response: " + response.code());
                        return;
                    }
                    List<TaskEntity> tasks = page.list != null ? page.list : new ArrayList<>();
                    main.post(() -> {
                        if (!destroyed) {
                            callback.onDataLoaded(json, tasks);
                        }
                    });
                }
            }
        });
    }

    private void finished(Call call) {
        synchronized (calls) {
            calls.remove(call);
        }
    }

    public void onResume() {
        if (webView != null) {
            webView.onResume();
        }
    }

    public void onPause() {
        if (webView != null) {
            webView.onPause();
        }
    }

    public void onDestroy() {
        destroyed = true;
        synchronized (calls) {
            for (Call call : calls) {
                call.cancel();
            }
            calls.clear();
        }
        if (webView != null) {
            webView.destroy();
        }
    }
}
