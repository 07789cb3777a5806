/*
 * Binds the dialog_positive_negative_small_button layout to typed fields: the closeIv and yinsiIv
 * images, the content, positive and title TextViews, and whiteView. inflate builds the view tree
 * and hands its root to bind. bind resolves the six children in a fixed order and constructs the
 * binding only if all are present. Otherwise it throws a NullPointerException naming the first id
 * it could not find. The layout root must be a ConstraintLayout, or the cast in bind fails.
 */
package com.torderel.minicashbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torderel.minicashbox.R;

public final class DialogPositiveNegativeSmallButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final TextView positiveTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final View whiteView;

  @NonNull
  public final ImageView yinsiIv;

  /**
   * Called only from bind, after every view has been checked for null, so the public fields are
   * never null.
   */
  private DialogPositiveNegativeSmallButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeIv, @NonNull TextView contentTv, @NonNull TextView positiveTv,
      @NonNull TextView titleTv, @NonNull View whiteView, @NonNull ImageView yinsiIv) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.contentTv = contentTv;
    this.positiveTv = positiveTv;
    this.titleTv = titleTv;
    this.whiteView = whiteView;
    this.yinsiIv = yinsiIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPositiveNegativeSmallButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so root layout params are not resolved against any container and the view
    // comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPositiveNegativeSmallButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the layout root. Attaching
    // happens separately through addView, and that call needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_positive_negative_small_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPositiveNegativeSmallButtonBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id still set.
    int id;
    // Lookups run in the order close_iv, content_tv, positive_tv, title_tv, white_view, yinsi_iv.
    // For example, with content_tv missing the block breaks after two lookups, and the remaining
    // four are skipped.
    missingId: {
      id = R.id.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.content_tv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.positive_tv;
      TextView positiveTv = ViewBindings.findChildViewById(rootView, id);
      if (positiveTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.white_view;
      View whiteView = ViewBindings.findChildViewById(rootView, id);
      if (whiteView == null) {
        break missingId;
      }

      id = R.id.yinsi_iv;
      ImageView yinsiIv = ViewBindings.findChildViewById(rootView, id);
      if (yinsiIv == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a ConstraintLayout. Any other type throws
      // ClassCastException here, after all lookups have succeeded.
      return new DialogPositiveNegativeSmallButtonBinding((ConstraintLayout) rootView, closeIv,
          contentTv, positiveTv, titleTv, whiteView, yinsiIv);
    }
    // id still holds the value set just before the failed lookup, and getResourceName turns it
    // into a readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
