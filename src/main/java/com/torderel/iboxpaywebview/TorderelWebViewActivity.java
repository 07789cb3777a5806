package com.torderel.iboxpaywebview;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.torderel.commonlib.logger.Log;
import com.torderel.iboxpaywebview.urihandler.TordeRelWebViewHandlerStore;
import com.torderel.wallet.kits.core.JsBridge;
import com.torderel.wallet.kits.core.JsCallback2;
import com.torderel.wallet.kits.webview.TordeRelWebView;
import com.torderel.wallet.kits.webview.WebViewConfig;
import com.torderel.wallet.kits.webview.WebViewContainer;
import com.torderel.wallet.kits.widget.Titlebar;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's web page screen: a title bar over a {@link WebFragment}. The page's bridge requests
 * set the title bar and menu, open further pages and close this one; data it closes with goes to
 * the callback of the request that opened it (set with setPendingCallback before the start).
 */
public class TorderelWebViewActivity extends AppCompatActivity implements WebViewContainer, IShowBottomWebView {

    public static final String KEY_URL = "url_key";
    public static final String KEY_TITLE = "title_key";
    public static final String KEY_SHOW_TITLE_BAR = "show_title_bar_key";
    public static final String KEY_NEED_UPDATE_TITLE = "need_update_title_key";

    private static boolean sInitialized;
    private static JsCallback2 sPendingCallback;

    private JsCallback2 mCallback;
    private JsCallback2 mMenuCallback;
    private final LinkedHashMap<Integer, String> mAttachMenu = new LinkedHashMap<>();
    private boolean mBackEnable = true;
    private int mBackId = -1;
    private Titlebar mTitleBar;
    private WebFragment mWebFragment;

    /** Registers the web container's handlers with the bridge, once. */
    public static synchronized void initialize(Application application) {
        if (!sInitialized) {
            sInitialized = true;
            new TordeRelWebViewHandlerStore(application);
        }
    }

    /** The callback answered with the data the next page closes with. */
    public static void setPendingCallback(JsCallback2 callback) {
        sPendingCallback = callback;
    }

    public static Intent buildIntent(WebViewConfig config) {
        Intent intent = new Intent(config.getContext(), TorderelWebViewActivity.class)
                .putExtra(KEY_URL, config.getUrl())
                .putExtra(KEY_TITLE, config.getTitle())
                .putExtra(KEY_SHOW_TITLE_BAR, config.getShowTitleBar())
                .putExtra(KEY_NEED_UPDATE_TITLE, config.getNeedUpdateTitle());
        if (config.getExtra() != null) {
            intent.putExtras(config.getExtra());
        }
        return intent;
    }

    public static void startWebViewActivity(WebViewConfig config) {
        Context context = config.getContext();
        Intent intent = buildIntent(config);
        Integer requestCode = config.getRequestCode();
        if (!(context instanceof Activity)) {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } else if (requestCode != null && requestCode >= 0) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialize(getApplication());
        if (savedInstanceState == null) {
            mCallback = sPendingCallback;
            sPendingCallback = null;
        } else {
            mCallback = (JsCallback2) getLastCustomNonConfigurationInstance();
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        if (getIntent().getBooleanExtra(KEY_SHOW_TITLE_BAR, true)) {
            mTitleBar = new Titlebar(this, null);
            mTitleBar.setTitle(getIntent().getStringExtra(KEY_TITLE));
            root.addView(mTitleBar);
        }
        FrameLayout content = new FrameLayout(this);
        content.setId(R.id.layout);
        root.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
        mWebFragment = (WebFragment) getSupportFragmentManager().findFragmentById(content.getId());
        if (mWebFragment == null) {
            mWebFragment = WebFragment.newInstance(getIntent().getStringExtra(KEY_URL));
            getSupportFragmentManager().beginTransaction().add(content.getId(), mWebFragment).commit();
        }
        mWebFragment.setWebViewContainer(this);
    }

    @Override
    public Object onRetainCustomNonConfigurationInstance() {
        return mCallback;
    }

    @Override
    public void onBackPressed() {
        if (!mBackEnable && mMenuCallback != null) {
            answerMenu(mBackId);
        } else if (isWebViewCanGoBack()) {
            handleWebViewBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        menu.clear();
        for (Map.Entry<Integer, String> entry : mAttachMenu.entrySet()) {
            menu.add(Menu.NONE, entry.getKey(), Menu.NONE, entry.getValue()).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        } else if (mAttachMenu.containsKey(item.getItemId())) {
            answerMenu(item.getItemId());
        }
        return true;
    }

    private void answerMenu(int id) {
        if (mMenuCallback != null) {
            try {
                mMenuCallback.onSuccess(new JSONObject().put("menuClicked", id));
            } catch (JSONException e) {
                Log.INSTANCE.error(e, e.getMessage());
            }
        }
    }

    @Override
    public void createWebView(JsCallback2 callback, WebViewConfig config) {
        setPendingCallback(callback);
        startWebViewActivity(config);
    }

    @Override
    public void onCloseWebView() {
        onCloseWebView(new JSONObject());
    }

    @Override
    public void onCloseWebView(JSONObject data) {
        if (mCallback != null) {
            mCallback.onSuccess(data);
            mCallback = null;
        }
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void handleWebViewBack() {
        mWebFragment.handleWebViewBack();
    }

    @Override
    public boolean isWebViewCanGoBack() {
        return mWebFragment != null && mWebFragment.isWebViewCanGoBack();
    }

    @Override
    public void updateTitle(String title) {
        if (mTitleBar != null && getIntent().getBooleanExtra(KEY_NEED_UPDATE_TITLE, true)) {
            mTitleBar.setTitle(title);
        }
    }

    /** Changes only what data holds: title, backEnable (with backID) and menu. */
    @Override
    public void setTitleBar(JsCallback2 menuCallback, JSONObject data) {
        mMenuCallback = menuCallback;
        if (mTitleBar != null && data.has("title")) {
            mTitleBar.setTitle(data.optString("title"));
        }
        if (data.has("backEnable")) {
            mBackEnable = data.optBoolean("backEnable", true);
            mBackId = data.optInt("backID", mBackId);
        }
        if (data.has("menu")) {
            setMenu(data.optJSONArray("menu") != null ? data.optJSONArray("menu") : parseMenu(data.optString("menu")));
        }
    }

    private static JSONArray parseMenu(String menu) {
        try {
            return new JSONArray(menu);
        } catch (JSONException e) {
            Log.INSTANCE.debug("no menu setting");
            return null;
        }
    }

    private void setMenu(JSONArray menu) {
        mAttachMenu.clear();
        for (int i = 0; menu != null && i < menu.length(); i++) {
            JSONObject item = menu.optJSONObject(i);
            if (item != null) {
                mAttachMenu.put(item.optInt("id"), item.optString("title"));
            }
        }
        invalidateOptionsMenu();
    }

    @Override
    public void setTitleBar(JsCallback2 menuCallback, String title, Boolean backEnable, int backID, JSONArray menu,
                            Boolean customTitle) {
        mMenuCallback = menuCallback;
        if (mTitleBar != null && !TextUtils.isEmpty(title)) {
            mTitleBar.setTitle(title);
        }
        mBackEnable = backEnable == null || backEnable;
        mBackId = backID;
        setMenu(menu);
    }

    @Override
    public void showBottomWebView(String url, String title) {
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        LinearLayout panel = new LinearLayout(this);
        panel.setOrientation(LinearLayout.VERTICAL);
        TextView titleView = new TextView(this);
        titleView.setText(title);
        panel.addView(titleView);
        TordeRelWebView webView = new TordeRelWebView(this);
        JsBridge.attach(webView, this, null);
        webView.loadUrl(url);
        panel.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                getResources().getDisplayMetrics().heightPixels / 2));
        dialog.setContentView(panel);
        dialog.setOnDismissListener(d -> webView.destroy());
        dialog.show();
    }
}
