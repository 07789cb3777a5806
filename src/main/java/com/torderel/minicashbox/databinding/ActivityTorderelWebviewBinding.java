/*
 * Binds activity_torderel_webview. inflate builds the view tree, and bind locates
 * fl_video_content, titlebar and webview_main in that order. bind returns a holder with the
 * LinearLayout root, or throws a NullPointerException with the resource name of the first id that
 * is absent. The holder's fields never change after construction. The web view is exposed through
 * its TordeRelWebView type, so callers reach its methods without a cast.
 */
package com.torderel.minicashbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torderel.minicashbox.R;
import com.torderel.minicashbox.ui.widget.TordeRelWebView;
import com.torderel.minicashbox.ui.widget.TitleBar;

/**
 * Binding for activity_torderel_webview: a LinearLayout root holding a title bar, the web view and
 * a FrameLayout, all required.
 */
public final class ActivityTorderelWebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up first, so if it and the web view are both absent, the error names fl_video_content.
   */
  @NonNull
  public final FrameLayout flVideoContent;

  @NonNull
  public final TitleBar titlebar;

  @NonNull
  public final TordeRelWebView webviewMain;

  private ActivityTorderelWebviewBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flVideoContent, @NonNull TitleBar titlebar,
      @NonNull TordeRelWebView webviewMain) {
    this.rootView = rootView;
    this.flVideoContent = flVideoContent;
    this.titlebar = titlebar;
    this.webviewMain = webviewMain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTorderelWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the returned root is detached until the
    // caller adds it, for example through setContentView(getRoot()).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTorderelWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_torderel_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTorderelWebviewBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    missingId: {
      id = R.id.fl_video_content;
      FrameLayout flVideoContent = ViewBindings.findChildViewById(rootView, id);
      if (flVideoContent == null) {
        break missingId;
      }

      id = R.id.titlebar;
      TitleBar titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      id = R.id.webview_main;
      // The result is cast to TordeRelWebView on assignment, so a plain WebView under this id
      // throws ClassCastException rather than being reported as missing.
      TordeRelWebView webviewMain = ViewBindings.findChildViewById(rootView, id);
      if (webviewMain == null) {
        break missingId;
      }

      return new ActivityTorderelWebviewBinding((LinearLayout) rootView, flVideoContent, titlebar,
          webviewMain);
    }
    // getResourceName throws Resources.NotFoundException if id is not a valid resource, and that
    // exception would then replace the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
