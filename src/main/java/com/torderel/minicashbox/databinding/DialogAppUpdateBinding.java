/*
 * Binds the dialog_app_update layout, a ConstraintLayout root with eight required children.
 * inflate expands the layout, optionally attaches it, then defers to bind. bind resolves each
 * child by id in a fixed order and builds the holder only when none is missing; otherwise it
 * throws with the name of the first missing id.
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

public final class DialogAppUpdateBinding implements ViewBinding {
  /**
   * Exposed through getRoot with the ConstraintLayout type that the cast in bind guarantees.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView contentTitleTv;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final TextView positiveTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final ImageView topIv;

  @NonNull
  public final TextView versionTv;

  /**
   * Declared as plain View, so the white_view id may belong to any view class without a cast
   * failure.
   */
  @NonNull
  public final View whiteView;

  /**
   * Private: instances come only from bind, after every argument was checked for null.
   */
  private DialogAppUpdateBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeIv,
      @NonNull TextView contentTitleTv, @NonNull TextView contentTv, @NonNull TextView positiveTv,
      @NonNull TextView titleTv, @NonNull ImageView topIv, @NonNull TextView versionTv,
      @NonNull View whiteView) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.contentTitleTv = contentTitleTv;
    this.contentTv = contentTv;
    this.positiveTv = positiveTv;
    this.titleTv = titleTv;
    this.topIv = topIv;
    this.versionTv = versionTv;
    this.whiteView = whiteView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAppUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root is returned detached and without
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is fixed to false so the addView below is the one place attachment happens;
    // parent still informs the root's layout params.
    View root = inflater.inflate(R.layout.dialog_app_update, parent, false);
    // attachToParent true with a null parent fails at addView, so that combination requires a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAppUpdateBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its id.
    int id;
    // id always names the lookup in progress: if content_tv is absent, id stays R.id.content_tv at
    // the break and the later lookups are skipped.
    missingId: {
      id = R.id.close_iv;
      // The assignment casts the found view to ImageView; a view of another class under close_iv
      // raises ClassCastException.
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.content_title_tv;
      TextView contentTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTitleTv == null) {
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

      id = R.id.top_iv;
      ImageView topIv = ViewBindings.findChildViewById(rootView, id);
      if (topIv == null) {
        break missingId;
      }

      id = R.id.version_tv;
      TextView versionTv = ViewBindings.findChildViewById(rootView, id);
      if (versionTv == null) {
        break missingId;
      }

      id = R.id.white_view;
      View whiteView = ViewBindings.findChildViewById(rootView, id);
      if (whiteView == null) {
        break missingId;
      }

      // Runs once all eight views are non-null; the root must be a ConstraintLayout or the cast
      // throws.
      return new DialogAppUpdateBinding((ConstraintLayout) rootView, closeIv, contentTitleTv,
          contentTv, positiveTv, titleTv, topIv, versionTv, whiteView);
    }
    // getResourceName turns the int id into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
