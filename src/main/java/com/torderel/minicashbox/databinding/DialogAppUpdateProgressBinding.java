/*
 * Binds the dialog_app_update_progress layout: inflate expands it and hands the root to bind,
 * which resolves seven child views (image views, text views, a progress bar and a plain view) by
 * id. It returns them in one holder with the ConstraintLayout root. Any missing id stops the
 * lookup chain and turns into an exception naming it.
 */
package com.torderel.minicashbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torderel.minicashbox.R;

public final class DialogAppUpdateProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView downloadSizeTv;

  @NonNull
  public final ProgressBar progressPb;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final ImageView topIv;

  @NonNull
  public final TextView versionTv;

  /**
   * Typed as View, so any class of view carrying the white_view id is accepted.
   */
  @NonNull
  public final View whiteView;

  /**
   * Private; bind is the only caller and passes only non-null views.
   */
  private DialogAppUpdateProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeIv, @NonNull TextView downloadSizeTv,
      @NonNull ProgressBar progressPb, @NonNull TextView titleTv, @NonNull ImageView topIv,
      @NonNull TextView versionTv, @NonNull View whiteView) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.downloadSizeTv = downloadSizeTv;
    this.progressPb = progressPb;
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
  public static DialogAppUpdateProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppUpdateProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, sets the layout params of the root; attaching is deferred to addView so
    // it is controlled by attachToParent alone.
    View root = inflater.inflate(R.layout.dialog_app_update_progress, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAppUpdateProgressBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its id.
    int id;
    // Ids such as close_iv and title_tv are also used by the dialog_app_update binding, but each
    // lookup only searches below this rootView, so the two layouts do not interfere.
    missingId: {
      id = R.id.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.download_size_tv;
      TextView downloadSizeTv = ViewBindings.findChildViewById(rootView, id);
      if (downloadSizeTv == null) {
        break missingId;
      }

      id = R.id.progress_pb;
      // A view under progress_pb that is not a ProgressBar fails the implicit cast with
      // ClassCastException instead of breaking out.
      ProgressBar progressPb = ViewBindings.findChildViewById(rootView, id);
      if (progressPb == null) {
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

      // Reached only after all seven checks pass; the root must be a ConstraintLayout for this
      // cast.
      return new DialogAppUpdateProgressBinding((ConstraintLayout) rootView, closeIv, downloadSizeTv,
          progressPb, titleTv, topIv, versionTv, whiteView);
    }
    // id still holds the failed lookup, for example R.id.version_tv if only that view is absent,
    // and is turned into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
