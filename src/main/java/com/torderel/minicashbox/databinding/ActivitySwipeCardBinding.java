/*
 * Holds typed references to the two required children of R.layout.activity_swipe_card, ivBoxType
 * and titlebar, together with the LinearLayout root. The inflate overloads build the tree and pass
 * it to bind. bind finds the children in order and either constructs the binding or throws for the
 * first id it cannot find.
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
import com.torderel.minicashbox.ui.widget.TitleBar;

public final class ActivitySwipeCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBoxType;

  @NonNull
  public final TitleBar titlebar;

  private ActivitySwipeCardBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBoxType,
      @NonNull TitleBar titlebar) {
    this.rootView = rootView;
    this.ivBoxType = ivBoxType;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySwipeCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySwipeCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only to shape LayoutParams; a true attachToParent with a null parent
    // fails when addView is called.
    View root = inflater.inflate(R.layout.activity_swipe_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySwipeCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id records the lookup in progress. If iv_box_type is found but titlebar is not, the break
    // leaves id equal to R.id.titlebar for the message below.
    missingId: {
      id = R.id.iv_box_type;
      ImageView ivBoxType = ViewBindings.findChildViewById(rootView, id);
      if (ivBoxType == null) {
        break missingId;
      }

      id = R.id.titlebar;
      TitleBar titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivitySwipeCardBinding((LinearLayout) rootView, ivBoxType, titlebar);
    }
    // id here is the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
