/*
 * Gives typed access to toast_common_layout, a FrameLayout holding one required message TextView.
 * inflate creates the tree and hands its root to bind, which finds tv_toast_message and builds the
 * binding, or throws naming the id it could not find.
 */
package com.torderel.minicashbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torderel.minicashbox.R;

public final class ToastCommonLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Never null, because bind throws before construction when the lookup fails.
   */
  @NonNull
  public final TextView tvToastMessage;

  private ToastCommonLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvToastMessage) {
    this.rootView = rootView;
    this.tvToastMessage = tvToastMessage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastCommonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastCommonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the FrameLayout root itself, which bind casts; the parent only lends
    // layout params unless attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.toast_common_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastCommonLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_toast_message;
      // Only views beneath the root are searched; a match that is not a TextView fails here with a
      // ClassCastException.
      TextView tvToastMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvToastMessage == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails at this cast.
      return new ToastCommonLayoutBinding((FrameLayout) rootView, tvToastMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
