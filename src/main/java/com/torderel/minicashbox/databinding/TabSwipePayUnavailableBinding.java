/*
 * Binds the tab_swipe_pay_unavailable layout. inflate creates the tree, optionally adds it to a
 * parent, and passes it to bind. bind finds the web view by id and builds the binding, or throws a
 * NullPointerException naming the missing id.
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
 * Typed access to tab_swipe_pay_unavailable. The root must be a LinearLayout that holds an
 * TordeRelWebView with the id webview_calculator.
 */
public final class TabSwipePayUnavailableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Never null, because the constructor runs only after a successful lookup.
   */
  @NonNull
  public final TordeRelWebView webviewCalculator;

  private TabSwipePayUnavailableBinding(@NonNull LinearLayout rootView,
      @NonNull TordeRelWebView webviewCalculator) {
    this.rootView = rootView;
    this.webviewCalculator = webviewCalculator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabSwipePayUnavailableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabSwipePayUnavailableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view as the LinearLayout root instead of the parent; when asked,
    // attaching is done with addView just below.
    View root = inflater.inflate(R.layout.tab_swipe_pay_unavailable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabSwipePayUnavailableBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.webview_calculator;
      // A view with this id that is not a TordeRelWebView fails here with a ClassCastException.
      TordeRelWebView webviewCalculator = ViewBindings.findChildViewById(rootView, id);
      if (webviewCalculator == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails at this cast.
      return new TabSwipePayUnavailableBinding((LinearLayout) rootView, webviewCalculator);
    }
    // Reached only when the lookup returned null; getResourceName turns the numeric id into its
    // full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
