package com.sylavex.cooperativestorelib.main;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.sylavex.cooperativestorelib.main.entity.NewsConfig;
import com.sylavex.cooperativestorelib.news.NewsPageListActivity;
import com.torderel.cashbox_net_lib.di.ServerSetting;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Entry of the news/task feed ("FLS"). launchFLS fetches the user's feed configuration from the
 * feed server (POST {server}config) and opens the tabbed news list with it. The server address is
 * the app's server setting (ServerSetting) when set, else DEFAULT_SERVER_URL.
 */
public final class FLSManager {
    public static final String DEFAULT_SERVER_URL = "https://fls.news-provider.example/api/";
    private static final String TAG = "FLSManager";
    private static final FLSManager INSTANCE = new FLSManager();

    private final OkHttpClient httpClient = new OkHttpClient.Builder().connectTimeout(15, TimeUnit.SECONDS).build();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final ImageLoader imageLoader = (context, view, url) -> Glide.with(context).load(url).into(view);
    private Context appContext;

    /** Loads a picture from a URL into an image view. */
    public interface ImageLoader {
        void loadImage(Context context, ImageView view, String url);
    }

    private FLSManager() {
    }

    public static FLSManager getInstance() {
        return INSTANCE;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public String getServerUrl() {
        return ServerSetting.url(DEFAULT_SERVER_URL);
    }

    OkHttpClient getHttpClient() {
        return httpClient;
    }

    /** The application context, known once the feed has been launched. */
    public Context getContext() {
        return appContext;
    }

    /**
     * Opens the feed for a user: the server answers with the configuration that NewsPageListActivity
     * shows. A failed request is only logged.
     */
    public void launchFLS(Activity activity, String userId, String nickName, String phone, String avatar,
                          String deviceId, String longitude, String latitude) {
        appContext = activity.getApplicationContext();
        JsonObject body = new JsonObject();
        body.addProperty("userId", userId);
        body.addProperty("nickName", nickName);
        body.addProperty("phone", phone);
        body.addProperty("avatar", avatar);
        body.addProperty("deviceId", deviceId);
        body.addProperty("longitude", longitude);
        body.addProperty("latitude", latitude);
        Request request = new Request.Builder().url(getServerUrl() + "config")
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body.toString())).build();
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.w(TAG, "feed configuration request failed", e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try (ResponseBody responseBody = response.body()) {
                    String json = responseBody != null ? responseBody.string() : null;
                    if (!response.isSuccessful() || NewsConfig.transEntity(json) == null) {
                        Log.w(TAG, "bad feed configuration: " + response.code());
                        return;
                    }
                    main.post(() -> {
                        if (!activity.isFinishing()) {
                            NewsPageListActivity.start(activity, json);
                        }
                    });
                }
            }
        });
    }
}
