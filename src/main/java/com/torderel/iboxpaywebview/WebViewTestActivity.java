package com.torderel.iboxpaywebview;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.torderel.cashbox_net_lib.di.ServerSetting;
import com.torderel.wallet.kits.widget.EditTextView;

import com.torderel.wallet.kits.core.JsBridge;
import com.torderel.wallet.kits.utils.StringUtils2;
import com.torderel.wallet.kits.core.JsRequestBuilder;

public class WebViewTestActivity extends AppCompatActivity {

    public EditTextView urlInput;
    public Button nextButton;
    public String url;

    public View.OnClickListener nextClickListener = new View.OnClickListener(){
        @Override
        public void onClick(View v) {
            // Reset on each click so that empty input leaves url null instead of keeping the
            // previous value.
            url = null;
            if (!StringUtils2.isEmpty(urlInput.getText())) {
                url = urlInput.getText();
                // The activity is passed as the request's context.
                JsRequestBuilder jsRequestBuilder = JsRequestBuilder.build("wallet://createWebView", WebViewTestActivity.this);
                jsRequestBuilder.addParam("url", url);
                JsBridge.execute(jsRequestBuilder);
            }
        }
    };

    public final void initView() {
        urlInput = (EditTextView) findViewById(R.id.et_url);
        nextButton = (Button) findViewById(R.id.btn_next);
        nextButton.setOnClickListener(nextClickListener);
        // The default is the string ServerSetting.url returns for this address, followed by the
        // test page path.
        urlInput.setDefaultText(ServerSetting.url("http://203.0.113.10/") + "wallet-gateway/wallet_pwd/test.html");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.webview_activity_webview_test);
        // initView must come after setContentView because findViewById needs the inflated layout.
        initView();
    }
}
