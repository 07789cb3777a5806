/*
 * Hosts a TordeRelWebView that loads the URL passed under the "URL" argument and registers the
 * view with the shared WebViewFactory for JavaScript listening. onCreateView inflates the layout
 * and looks up the view, then initView loads it and registers it before the root is returned.
 */
package com.torderel.minicashbox.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.torderel.minicashbox.R;
import com.torderel.minicashbox.ui.widget.TordeRelWebView;
import com.torderel.minicashbox.webview.WebViewFactory;

public class WebViewFragment extends BaseFragment {

    private TordeRelWebView mWebView;
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_webview, container, false);
        // The cast assumes that the layout's webview_main view is a TordeRelWebView.
        mWebView = (TordeRelWebView) view.findViewById(R.id.webview_main);

        initView();


        return view;
    }

    private void initView() {
        Bundle arguments = getArguments();
        // Without arguments nothing is loaded, but the JS listener is still added.
        if (arguments != null) {
            String url = arguments.getString("URL");
            mWebView.loadUrl(url);
        }

        // Runs on every view creation, so a recreated view is registered again.
        WebViewFactory.getInstance(mActivity).addJsListener(mWebView);
    }
}
