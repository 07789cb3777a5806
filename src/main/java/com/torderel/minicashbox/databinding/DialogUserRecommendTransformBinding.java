/*
 * Binds the dialog_user_recommend_transform layout, which has a FrameLayout root, to its cancel
 * and confirm Buttons, background and close ImageViews, and content and title TextViews. Either
 * inflate overload produces the tree and calls bind. bind resolves the six children in a fixed
 * order and returns a binding only when all are found. Otherwise it throws a NullPointerException
 * naming the first missing id. The root must be a FrameLayout for the cast in bind to succeed.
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

public final class DialogUserRecommendTransformBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * btCancel and btConfirm share the Button type, so their order in the constructor call matters.
   * A swap would compile but bind each field to the wrong view.
   */
  @NonNull
  public final Button btCancel;

  @NonNull
  public final Button btConfirm;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so the only source of instances is bind, which passes six verified non-null views.
   */
  private DialogUserRecommendTransformBinding(@NonNull FrameLayout rootView,
      @NonNull Button btCancel, @NonNull Button btConfirm, @NonNull ImageView ivBg,
      @NonNull ImageView ivClose, @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btCancel = btCancel;
    this.btConfirm = btConfirm;
    this.ivBg = ivBg;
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
  public static DialogUserRecommendTransformBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the view is returned detached and its root layout params are not
    // resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserRecommendTransformBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the FrameLayout root, which bind casts. When
    // attachToParent is true, the view is attached afterwards through addView, which fails if
    // parent is null.
    View root = inflater.inflate(R.layout.dialog_user_recommend_transform, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserRecommendTransformBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id still set.
    int id;
    // Order is bt_cancel, bt_confirm, iv_bg, iv_close, tv_content, tv_title. For example, if iv_bg
    // and tv_title are both absent, the break happens at iv_bg, after three lookups, and the error
    // names iv_bg.
    missingId: {
      id = R.id.bt_cancel;
      Button btCancel = ViewBindings.findChildViewById(rootView, id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.bt_confirm;
      Button btConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btConfirm == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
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

      // Reached only when all six lookups succeed. A root that is not a FrameLayout throws
      // ClassCastException here.
      return new DialogUserRecommendTransformBinding((FrameLayout) rootView, btCancel, btConfirm,
          ivBg, ivClose, tvContent, tvTitle);
    }
    // getResourceName maps the id of the first failed lookup to its package:type/entry name for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
