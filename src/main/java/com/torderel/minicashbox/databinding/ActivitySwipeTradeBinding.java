/*
 * Gives typed access to the imgFl frame and the titlebar inside R.layout.activity_swipe_trade,
 * with the LinearLayout root returned by getRoot. inflate creates the tree and delegates to bind.
 * bind either returns a fully populated binding or throws NullPointerException naming the missing
 * id.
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
import com.torderel.minicashbox.ui.widget.TitleBar;

public final class ActivitySwipeTradeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout imgFl;

  @NonNull
  public final TitleBar titlebar;

  private ActivitySwipeTradeBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout imgFl,
      @NonNull TitleBar titlebar) {
    this.rootView = rootView;
    this.imgFl = imgFl;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySwipeTradeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root keeps no LayoutParams derived from its layout_ attributes
    // until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySwipeTradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_swipe_trade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySwipeTradeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // img_fl is checked before titlebar; if both are absent, only img_fl is reported, because the
    // break happens at the first null.
    missingId: {
      id = R.id.img_fl;
      // This returns null when rootView is not a ViewGroup, so a non-group root always fails at
      // img_fl.
      FrameLayout imgFl = ViewBindings.findChildViewById(rootView, id);
      if (imgFl == null) {
        break missingId;
      }

      id = R.id.titlebar;
      TitleBar titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout throws ClassCastException here.
      return new ActivitySwipeTradeBinding((LinearLayout) rootView, imgFl, titlebar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
