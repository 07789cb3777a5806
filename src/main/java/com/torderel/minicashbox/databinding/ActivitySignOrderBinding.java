/*
 * Binds the activity_sign_order layout's image view, LineItemLinearLayout and TitleBar to final
 * fields under a LinearLayout root. Either inflate overload builds the tree and defers to bind,
 * which returns an instance only when all three children are found and otherwise throws with the
 * missing view's resource name.
 */
package com.torderel.minicashbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torderel.minicashbox.R;
import com.torderel.minicashbox.ui.widget.LineItemLinearLayout;
import com.torderel.minicashbox.ui.widget.TitleBar;

public final class ActivitySignOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSign;

  @NonNull
  public final LineItemLinearLayout lilLookTransMap;

  @NonNull
  public final TitleBar titlebar;

  private ActivitySignOrderBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSign,
      @NonNull LineItemLinearLayout lilLookTransMap, @NonNull TitleBar titlebar) {
    this.rootView = rootView;
    this.ivSign = ivSign;
    this.lilLookTransMap = lilLookTransMap;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the root comes back detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_sign_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignOrderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Lookups stop at the first miss: with iv_sign found and lil_look_trans_map absent, id stays
    // at R.id.lil_look_trans_map and titlebar is never looked up.
    missingId: {
      id = R.id.iv_sign;
      ImageView ivSign = ViewBindings.findChildViewById(rootView, id);
      if (ivSign == null) {
        break missingId;
      }

      id = R.id.lil_look_trans_map;
      LineItemLinearLayout lilLookTransMap = ViewBindings.findChildViewById(rootView, id);
      if (lilLookTransMap == null) {
        break missingId;
      }

      id = R.id.titlebar;
      TitleBar titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      // Every argument is non-null here, since each null result above left the block before this
      // line.
      return new ActivitySignOrderBinding((LinearLayout) rootView, ivSign, lilLookTransMap,
          titlebar);
    }
    // Reached only through a break, so id names the view that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
