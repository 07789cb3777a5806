/*
 * Binds R.layout.fragment_webview, whose LinearLayout root must contain a TordeRelWebView with id
 * webview_main. Both inflate overloads end in bind, the only place instances are created.
 */
package com.torderel.minicashbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torderel.minicashbox.R;
import com.torderel.minicashbox.ui.widget.TordeRelWebView;

/**
 * Holds the single TordeRelWebView of R.layout.fragment_webview under a LinearLayout root.
 */
public final class FragmentWebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TordeRelWebView webviewMain;

  private FragmentWebviewBinding(@NonNull LinearLayout rootView,
      @NonNull TordeRelWebView webviewMain) {
    this.rootView = rootView;
    this.webviewMain = webviewMain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves attaching to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public  static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the returned view the LinearLayout root; attaching, if asked, is done
    // afterward and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public  static FragmentWebviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.webview_main;
      // The generic lookup is cast to TordeRelWebView here, so a view with this id but of another
      // class throws ClassCastException rather than returning null.
      TordeRelWebView webviewMain = ViewBindings.findChildViewById(rootView, id);
      if (webviewMain == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast even when the web view was found.
      return new FragmentWebviewBinding((LinearLayout) rootView, webviewMain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // With only one lookup, this always reports webview_main.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
