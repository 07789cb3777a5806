/*
 * Binds the dialog_user_force_transform_not_install_app layout to its confirm Button, close
 * ImageView, and content and title TextViews. Unlike the ConstraintLayout-rooted bindings, it
 * expects a FrameLayout root, and getRoot returns that type. inflate builds the tree and hands it
 * to bind. bind resolves the four children in order and throws a NullPointerException with the
 * first missing id if any is absent.
 */
package com.torderel.minicashbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torderel.minicashbox.R;

public final class DialogUserForceTransformNotInstallAppBinding implements ViewBinding {
  /**
   * The root is typed as FrameLayout, so code calling getRoot can use FrameLayout methods without
   * casting.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btConfirm;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Called only by bind once all four children are confirmed non-null.
   */
  private DialogUserForceTransformNotInstallAppBinding(@NonNull FrameLayout rootView,
      @NonNull Button btConfirm, @NonNull ImageView ivClose, @NonNull TextView tvContent,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btConfirm = btConfirm;
    this.ivClose = ivClose;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUserForceTransformNotInstallAppBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the result is detached and its root layout params are not
    // adjusted to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserForceTransformNotInstallAppBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the FrameLayout root itself.
    // Attaching is done afterwards by addView, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_user_force_transform_not_install_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserForceTransformNotInstallAppBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id still set.
    int id;
    // Searches bt_confirm, iv_close, tv_content, then tv_title. For example, if bt_confirm is
    // missing, no other id is searched and the message names bt_confirm.
    missingId: {
      id = R.id.bt_confirm;
      Button btConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btConfirm == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The FrameLayout cast comes after all lookups. A root of any other type throws
      // ClassCastException here.
      return new DialogUserForceTransformNotInstallAppBinding((FrameLayout) rootView, btConfirm,
          ivClose, tvContent, tvTitle);
    }
    // Converts the id left by the failed lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
