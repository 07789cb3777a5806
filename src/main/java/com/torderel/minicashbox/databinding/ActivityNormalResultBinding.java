/*
 * Binds the activity_normal_result layout: a LinearLayout root holding an ImageView, a TitleBar
 * and a TextView, all required. inflate creates the tree from the layout resource and hands it to
 * bind. bind finds iv_result_icon, titlebar and tv_result in that order and builds the holder, or
 * throws a NullPointerException naming the first id not found. The class sets no content itself;
 * callers fill the icon and text through the public fields.
 */
package com.torderel.minicashbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torderel.minicashbox.R;
import com.torderel.minicashbox.ui.widget.TitleBar;

public final class ActivityNormalResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivResultIcon;

  /**
   * Widget from the app's ui.widget package. The same titlebar id is also looked up by other
   * bindings here, and each binding searches only under the root it was given.
   */
  @NonNull
  public final TitleBar titlebar;

  @NonNull
  public final TextView tvResult;

  private ActivityNormalResultBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivResultIcon, @NonNull TitleBar titlebar, @NonNull TextView tvResult) {
    this.rootView = rootView;
    this.ivResultIcon = ivResultIcon;
    this.titlebar = titlebar;
    this.tvResult = tvResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNormalResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNormalResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_normal_result, parent, false);
    // When attachToParent is true, parent must be non-null. addView then appends the root as the
    // parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNormalResultBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_result_icon;
      ImageView ivResultIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivResultIcon == null) {
        break missingId;
      }

      id = R.id.titlebar;
      TitleBar titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      id = R.id.tv_result;
      TextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      return new ActivityNormalResultBinding((LinearLayout) rootView, ivResultIcon, titlebar,
          tvResult);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
