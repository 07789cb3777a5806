/*
 * Binds the dialog_auth_layout layout, whose LinearLayout root holds two image views and two text
 * views. inflate expands the layout, optionally attaches it and passes the root to bind. bind
 * checks the four ids in turn and either constructs the holder or throws with the resource name of
 * the first one missing.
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

public final class DialogAuthLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; its declared type relies on the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAuthDialogBottomIcon;

  @NonNull
  public final ImageView ivAuthDialogIcon;

  @NonNull
  public final TextView tvAuthDialogMessage;

  @NonNull
  public final TextView tvAuthDialogTitle;

  /**
   * Private so that only bind, after its null checks, creates instances.
   */
  private DialogAuthLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAuthDialogBottomIcon, @NonNull ImageView ivAuthDialogIcon,
      @NonNull TextView tvAuthDialogMessage, @NonNull TextView tvAuthDialogTitle) {
    this.rootView = rootView;
    this.ivAuthDialogBottomIcon = ivAuthDialogBottomIcon;
    this.ivAuthDialogIcon = ivAuthDialogIcon;
    this.tvAuthDialogMessage = tvAuthDialogMessage;
    this.tvAuthDialogTitle = tvAuthDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAuthLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAuthLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so addView below is the only attachment path; parent still shapes
    // the root's layout params.
    View root = inflater.inflate(R.layout.dialog_auth_layout, parent, false);
    // A true flag requires parent to be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAuthLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its id.
    int id;
    // Lookups go bottom icon, icon, message, title; with both icons missing, only
    // iv_authDialog_bottomIcon is reported.
    missingId: {
      id = R.id.iv_authDialog_bottomIcon;
      ImageView ivAuthDialogBottomIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAuthDialogBottomIcon == null) {
        break missingId;
      }

      id = R.id.iv_authDialog_icon;
      ImageView ivAuthDialogIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAuthDialogIcon == null) {
        break missingId;
      }

      id = R.id.tv_authDialog_message;
      TextView tvAuthDialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthDialogMessage == null) {
        break missingId;
      }

      id = R.id.tv_authDialog_title;
      TextView tvAuthDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthDialogTitle == null) {
        break missingId;
      }

      // Reached only with all four views non-null; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new DialogAuthLayoutBinding((LinearLayout) rootView, ivAuthDialogBottomIcon,
          ivAuthDialogIcon, tvAuthDialogMessage, tvAuthDialogTitle);
    }
    // id holds the failed lookup and is reported by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
