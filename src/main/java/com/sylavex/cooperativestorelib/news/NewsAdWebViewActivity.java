/*
 * Builds its screen in code: a tappable title row above a web view that fills the rest. start
 * passes url, title and closeOnBack as intent extras, and onCreate reads them back. The title tap
 * and the system back key both go through onBackPressed, which chooses between page history and
 * closing.
 */
package com.sylavex.cooperativestorelib.news;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Opens one news entry (its url) under a title bar. When closeOnBack is false the page handles
 * back itself, so back steps through the page history before closing.
 */
public class NewsAdWebViewActivity extends Activity {
    private WebView webView;
    private boolean closeOnBack;

    public static void start(Activity activity, String url, String cid, String aid, String title, boolean closeOnBack) {
        activity.startActivity(new Intent(activity, NewsAdWebViewActivity.class).putExtra("url", url)
                .putExtra("title", title).putExtra("closeOnBack", closeOnBack));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The default is true when the extra is missing, so a plain intent closes on the first
        // back.
        closeOnBack = getIntent().getBooleanExtra("closeOnBack", true);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        // When the title is missing, only the arrow is shown.
        title.setText("‹  " + (getIntent().getStringExtra("title") == null ? "" : getIntent().getStringExtra("title")));
        title.setTextColor(Color.parseColor("#333333"));
        title.setTextSize(17);
        title.setGravity(Gravity.CENTER_VERTICAL);
        // Converts 12 dp to pixels. For example, at density 2.0 the padding is 24 px.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        title.setPadding(pad, pad, pad, pad);
        title.setOnClickListener(v -> onBackPressed());
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this web view instead of handing it
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        root.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // A height of 0 with weight 1 lets the web view take all the height left under the title.
        root.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        String url = getIntent().getStringExtra("url");
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (!closeOnBack && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
